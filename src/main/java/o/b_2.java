package o;

import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Walks the observer map's entries; this map holds none.
 */
public class b_2 implements java.util.Iterator<Map.Entry> {
   @Override
   public boolean hasNext() {
      return false;
   }

   @Override
   public Map.Entry next() {
      throw new NoSuchElementException();
   }
}
