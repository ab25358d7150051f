/*
 * Holds a title and a message string together as one value.
 */
package com.zenvetra;

public final class StringPair {
   String title;
   String message;

   public StringPair(String title, String message) {
      this.title = title;
      this.message = message;
   }
}
