/*
 * Holds only the zipper object given at construction.
 */
package observers;

/**
 * Combines the latest values of its sources with zipper.
 */
public class ZipCoordinator {
    public Object zipper;

    public ZipCoordinator(Object zipper) {
        this.zipper = zipper;
    }
}
