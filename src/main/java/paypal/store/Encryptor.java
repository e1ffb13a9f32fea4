/*
 * Turns strings into Base64 text and back by XOR-ing their UTF-8 bytes with the key's bytes;
 * because XOR undoes itself, encrypt and decrypt share mix.
 */
package paypal.store;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the values PayPal keeps in AndroidBasePrefs (encrypt) and decodes them again (decrypt):
 * each byte is mixed with the key, then Base64.
 */
public final class Encryptor {
   private final byte[] key;
   // The text it was made from; Room's invalidation check passes its SQL query this way.
   public final String sql;

   public Encryptor(String key, int ignored) {
      this.sql = key;
      this.key = String.valueOf(key).getBytes(StandardCharsets.UTF_8);
   }

   public String encrypt(String value) {
      if (value == null) {
         return null;
      }
      return Base64.encodeToString(mix(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
   }

   public String decrypt(String value) {
      if (value == null) {
         return null;
      }
      try {
         return new String(mix(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
      } catch (IllegalArgumentException e) {
         // Text that is not valid Base64 makes decode throw, and this returns null, the same
         // result as a null input.
         return null;
      }
   }

   private byte[] mix(byte[] bytes) {
      byte[] out = new byte[bytes.length];
      for (int i = 0; i < bytes.length; i++) {
         // The key repeats: with a 3-byte key, byte 4 uses key[1], since 4 % 3 is 1.
         out[i] = (byte) (bytes[i] ^ key[i % key.length]);
      }
      return out;
   }
}
