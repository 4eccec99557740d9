package pwgk;

/**
 * Constants of the engine, grouped by the interfaces that engine classes implement.
 */
public class gkConstants {
  
  public interface Gfx {
  }
  
  public interface GUI {
  }
  
  public interface Keys {
    /** DirectInput scan code to ASCII (US layout), without and with shift; 0 = no character. */
    char[] raw_to_ascii_lc = make_ascii_table(new String[] { "1234567890-=\b\t", "qwertyuiop[]\r", "asdfghjkl;'`", "\\zxcvbnm,./" });
    char[] raw_to_ascii_uc = make_ascii_table(new String[] { "!@#$%^&*()_+\b\t", "QWERTYUIOP{}\r", "ASDFGHJKL:\"~", "|ZXCVBNM<>?" });
    
    /** Fills the rows starting at scan codes 0x02, 0x10, 0x1E and 0x2B, then the keys both tables share. */
    private static char[] make_ascii_table(String[] rows) {
      char[] table = new char[256];
      int[] starts = { 0x02, 0x10, 0x1E, 0x2B };
      for (int i = 0; i < rows.length; i++)
        rows[i].getChars(0, rows[i].length(), table, starts[i]);
      "789-456+1230.".getChars(0, 13, table, 0x47);
      table[0x01] = 27;
      table[0x37] = '*';
      table[0x39] = ' ';
      table[0x8D] = '=';
      table[0x9C] = '\r';
      table[0xB3] = ',';
      table[0xB5] = '/';
      table[0xD3] = 127;
      return table;
    }
  }
}
