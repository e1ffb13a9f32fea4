package vn.zalnorio.a1000subs;

import java.io.Serializable;

public final class StringPairHolder implements Serializable {
    public String first;
    public String second;
}
