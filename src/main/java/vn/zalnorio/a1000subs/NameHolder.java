/*
 * Mutable holder for one name; the empty constructor leaves it null.
 */
package vn.zalnorio.a1000subs;

public final class NameHolder {
    public String name;

    public NameHolder(){}

    public NameHolder(String name){
        this.name = name;
    }
}
