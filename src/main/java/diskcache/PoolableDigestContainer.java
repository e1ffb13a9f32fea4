/*
 * Meets Glide's FactoryPools.Poolable by giving each container its own StateVerifier, which the
 * pool uses to check whether the object is in use. The digest is fixed at construction.
 */
package diskcache;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/**
 * A pooled digest used to compute disk-cache keys.
 */
public final class PoolableDigestContainer implements FactoryPools.Poolable {
    public final MessageDigest messageDigest;
    private final StateVerifier verifier = StateVerifier.newInstance();

    public PoolableDigestContainer(MessageDigest digest) {
        this.messageDigest = digest;
    }

    @Override
    public StateVerifier getVerifier() {
        return verifier;
    }
}
