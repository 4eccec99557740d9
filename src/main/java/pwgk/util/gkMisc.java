package pwgk.util;

/**
 * Pure static methods for various string manipulations.
 */
public class gkMisc
{

/** Decode a string holding UTF-8 bytes as chars into a normal string */
public static String utf8_to_string(String src)
{
// Each input char holds one byte value (0..255). Continuation bytes are not checked, and a
// truncated sequence throws StringIndexOutOfBoundsException. For example, chars 0xC3 0xA9 decode
// to (0x03<<6)+0x29 = 0xE9.
StringBuffer sb = new StringBuffer();

for (int i=0; i < src.length(); )
   {
   char ch = src.charAt(i++);

   if ((ch & 0x80) != 0) // Multi-byte sequence
      {
      if ((ch & 0x20) == 0) // 110xxxxx 10xxxxxx
         {
         ch = (char)(
             ((ch & 0x1F) << 6) + (src.charAt(i++) & 0x3F)
             );
         } 
      else if ((ch & 0x10) != 0) // 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx: two chars
         {
         int cp = ((ch & 0x07) << 18) + ((src.charAt(i++) & 0x3F) << 12) + ((src.charAt(i++) & 0x3F) << 6) + (src.charAt(i++) & 0x3F);
         // Code points above 0xFFFF need a surrogate pair. The high half is appended here and the
         // low half below.
         sb.append(Character.highSurrogate(cp));
         ch = Character.lowSurrogate(cp);
         }
      else // 1110xxxx 10xxxxxx 10xxxxxx
         {
         ch = (char)(((ch & 0x0F) << 12) + ((src.charAt(i++) & 0x3F) << 6) + (src.charAt(i++) & 0x3F));
         }
      }

   sb.append(ch);
   }

return sb.toString();
}


/** Encode a string as UTF-8 bytes, one byte per char */
public static String string_to_utf8(String src)
{
StringBuffer sb = new StringBuffer();

for (int i=0; i < src.length(); i++)
   {
   char ch = src.charAt(i);

   if (ch < 0x80)
      {
      sb.append((char)ch);
      }
   else if (ch < 0x800)
      {
      // & binds tighter than |, so this is 0xC0 | ((ch>>6) & 0x1F). For example 0xE9 gives 0xC3
      // 0xA9.
      sb.append((char)(0xC0 | (ch>>6) & 0x1F));
      sb.append((char)(0x80 | (ch & 0x3F)));
      }
    else
      {
      sb.append((char)(0xE0 | (ch>>12) & 0xF));
      sb.append((char)(0x80 | (ch>>6) & 0x3F));
      sb.append((char)(0x80 | (ch & 0x3F)));
      }
   }

return sb.toString();
}


} // END CLASS: gkMisc
