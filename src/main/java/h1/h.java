package h1;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/**
 * A pooled digest used to compute disk-cache keys.
 */
public final class h implements FactoryPools.Poolable {
    public final MessageDigest a;
    private final StateVerifier verifier = StateVerifier.newInstance();

    public h(MessageDigest digest) {
        this.a = digest;
    }

    @Override
    public StateVerifier getVerifier() {
        return verifier;
    }
}
