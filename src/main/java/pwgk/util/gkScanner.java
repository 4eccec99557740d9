package pwgk.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigInteger;

import pwgk.ObjVector;

/** Scanner used to break strings into substrings around
  specific patterns of characters. A gkScanner has some
  features that cannot easily be expressed with a regular expression. */
public class gkScanner {

protected gkMarkReader src;
protected String original_line = "";
protected String context;

protected boolean
  filter_whitespace = true,
  filter_comments = true;

protected ObjVector
  symbols_of_length = new ObjVector(),  // indexed by symbol length -- each item is an ObjVector

  string_begin_chars = new ObjVector(),
  string_end_chars = new ObjVector(),

  comment_begin_chars = new ObjVector(),
  comment_end_chars = new ObjVector();

/**
 * Captures the whole upcoming line for error messages without consuming it. At end of stream this
 * stores null.
 */
protected void set_original_line() {
  src.set_mark();
  original_line = get_next_line();
  src.rewind_to_mark();
}

/**
 * Double quotes are the only string delimiter registered by default. src stays null until a source
 * is set.
 */
public gkScanner() {
  add_string_delimiters("\"", "\"");
}

public gkScanner(gkMarkReader src) {
  this();
  this.src = src;
  set_original_line();
}

public gkScanner(Reader src) {
  this(new gkMarkReader(src));
}

/** Wrap a gkMarkReader and an InputStreamReader around <b>fin</b>,  and create
  a gkScanner that takes its input from that gkMarkReader.*/
public gkScanner(InputStream fin) {
  this(new InputStreamReader(fin));
}

/** Wrap a gkMarkReader around <b>new FileReader(fname)</b>, and
  create a gkScanner that takes its input from that gkMarkReader. If the file
  does not exist as a regular file, then fname is treated as the
  location of a resource. */
public gkScanner(File fname) {
  // This constructor does not call this(), so it registers the default string delimiters itself
  // below.
  try {
    if (fname.exists()) {
      // open file as regular file
      src = new gkMarkReader(new FileReader(fname));
      context = fname.toString();
    } else {
      // open file as loader resource
      String sfname = fname.toString().replace('\\', '/');
      context = sfname;

      InputStream in = getClass().getResourceAsStream(sfname);
      if (in == null) throw new gkScanner.Exception(this, "File not found: " + sfname);
      src = new gkMarkReader(new InputStreamReader(in));
    }  // end if

    add_string_delimiters("\"", "\"");
    set_original_line();
  } catch (FileNotFoundException e) {
    throw new gkScanner.Exception(this, "File not found: " + fname);
  }  // end try
}

public gkScanner(String text) {
  this(new StringReader(text));
}

/** Return the context of this gkScanner, if any. The context is used to specify
  the name of the file that this gkScanner is reading from, if it is reading from
  a file. */
public String get_context() {
  return context;
}
/** Change the context of this gkScanner. The context is used in error messages,
  usually to give the name of the file that this gkScanner is reading from. */
public void set_context(String new_context) {
  context = new_context;
}

/** If called with true, then whitespace is automatically removed from the source
  text. This can be disabled by calling: set_whitespace_filter(false); */
public void set_whitespace_filter(boolean b) {
  filter_whitespace = b;
}
/** If called with true, then comments are considered to be a kind of white space,
  and are removed from the source text. This can be disabled by calling:
  set_comments_are_whitespace(false); */
public void set_comments_are_whitespace(boolean b) {
  filter_comments = b;
}

/** Remove any spaces, tabs and (if enabled) comments that occur next in the source.
  Returns true if anything was removed. */
public boolean eat_whitespace() {
  // Only spaces and tabs are removed, never line ends. The outer loop repeats because a comment
  // may be followed by more blanks, and those blanks by another comment.
  boolean ate = false;
  boolean again = true;
  while (again) {
    again = false;
    int c = src.peek();
    while (c == ' ' || c == '\t') {
      ate = true;
      again = true;

      src.read();
      c = src.peek();
    }
    // end while

    if (filter_comments) {
      filter_comments = false; // prevent recursion through get_next_comment()
      if (get_next_comment() != null) {
        ate = true;
        again = true;
      }
      filter_comments = true;
    }
  }

  return ate;
}

/** Returns true if the next token in the source text is an integer
  (decimal, binary, hex, or octal). */
public boolean has_next_int() {
  // This is lookahead only. The mark is set before the getter eats any whitespace, so the rewind
  // also restores that whitespace.
  src.set_mark();

  boolean test = (get_next_int() != null);

  src.rewind_to_mark();
  return test;
}

/** Returns true if the next token in the source text is a decimal integer. */
public boolean has_next_decimal_int() {
  src.set_mark();

  boolean test = (get_next_decimal_int() != null);

  src.rewind_to_mark();
  return test;
}

/** Returns true if the next token in the source text is a binary integer. */
public boolean has_next_binary_int() {
  src.set_mark();

  boolean test = (get_next_binary_int() != null);

  src.rewind_to_mark();
  return test;
}

/** Returns true if the next token in the source text is a hex integer. */
public boolean has_next_hex_int() {
  src.set_mark();

  boolean test = (get_next_hex_int() != null);

  src.rewind_to_mark();
  return test;
}

/** Returns true if the next token in the source text is an octal integer. */
public boolean has_next_octal_int() {
  src.set_mark();

  boolean test = (get_next_octal_int() != null);

  src.rewind_to_mark();
  return test;
}

/** Returns true if the next token in the source text could be an id,
  defined as a string of letters, digits and underscores, starting with a
  letter or underscore. */
public boolean has_next_id() {
  src.set_mark();

  boolean test = (get_next_id() != null);

  src.rewind_to_mark();
  return test;
}

/** Returns true if the next characters in the source text are a symbol.
  See add_symbol(). */
public boolean has_next_symbol() {
  src.set_mark();

  boolean test = (get_next_symbol() != null);

  src.rewind_to_mark();
  return test;
}

/** Returns true if the next token in the source text begins with a string
  delimiter. */
public boolean has_next_string() {
  src.set_mark();

  boolean test = (get_next_string() != null);

  src.rewind_to_mark();
  return test;
}

/** Returns true if the next token in the source text begins with a comment
  delimiter. */
public boolean has_next_comment() {
  src.set_mark();

  boolean test = (get_next_comment() != null);

  src.rewind_to_mark();
  return test;
}

/** Returns true if there is another line in the source text. */
public boolean has_next_line() {
  src.set_mark();

  boolean test = (get_next_line() != null);

  src.rewind_to_mark();
  return test;
}

/** Returns true if the next item in the source text is a decimal number. */
public boolean has_next_real() {
  src.set_mark();

  boolean test = (get_next_real() != null);

  src.rewind_to_mark();
  return test;
}

/** Returns true if the source has not reached end of stream. */
public boolean has_next_char() {
  // Unlike eol() and eof(), this does not skip whitespace first.
  return (src.peek() != -1);
}

/** Returns true if the next char in the source is EOL. */
public boolean eol() {
  if (filter_whitespace) eat_whitespace();

  int c = src.peek();
  // End of stream counts as end of line, so a last line without a terminator still ends.
  return (c == '\n' || c == '\r' || c == -1);
}

/** Returns true if the next char in the source is end of stream. */
public boolean eof() {
  if (filter_whitespace) eat_whitespace();

  return (src.peek() == -1);
}

/** Returns true if the next chars from the source match <b>match_str</b>. Otherwise,
  false is returned. Unlike eat(), this method does not remove the <b>match_str</b> from
  the source stream. */
public boolean next_matches(String match_str) {
  if (filter_whitespace) eat_whitespace();

  return src.next_matches(match_str);
}

/** Remove the next EOL from the source text. Returns true if EOL was found,
  false if no EOL was the next token. */
public boolean eat_eol() {
  if (filter_whitespace) eat_whitespace();

  if (! eol()) return false;

  // "\r\n" is consumed as a single line end. The captured line is then refreshed so that later
  // errors show the new line.
  if (src.peek() == '\r') src.read();  // eat MAC-style newline
  if (src.peek() == '\n') src.read();  // eat UNIX-style newline
  set_original_line();
  return true;
}
///-------------------------------------------------------------------------------------

public boolean eat(String str) {
  if (filter_whitespace) eat_whitespace();

  return src.eat(str);
}

/**
 * Always throws. The String return type lets the must_get_ methods write "return
 * error_expected(...)" on the failing path.
 */
protected String error_expected(String expected) {
  throw new gkScanner.Exception(this, get_line_num(), expected + " expected");
}

public void must_eat_eol() {
  if (! eat_eol()) error_expected("EOL");
}

public void must_eat(String mes) {
  if (! eat(mes)) error_expected('"' + mes + '"');
}

public String must_get_next_int() {
  if (! has_next_int()) return error_expected("integer");
  return get_next_int();
}

public String must_get_next_id() {
  if (! has_next_id()) return error_expected("id");
  return get_next_id();
}

public String must_get_next_symbol() {
  if (! has_next_symbol()) return error_expected("symbol");
  return get_next_symbol();
}

public String must_get_next_string() {
  if (! has_next_string()) return error_expected("string");
  return get_next_string();
}

public String must_get_next_comment() {
  if (! has_next_comment()) return error_expected("comment");
  return get_next_comment();
}

public String must_get_next_line() {
  if (! has_next_line()) return error_expected("line");
  return get_next_line();
}

public String must_get_next_real() {
  if (! has_next_real()) return error_expected("real");
  return get_next_real();
}
///-------------------------------------------------------------

public String get_next_seq(String valid_chars) {
  // Does not skip whitespace. At end of stream peek() gives -1, which indexOf never finds, so the
  // loop stops. More than one sign is accepted, for example "+-".
  StringBuffer sb = new StringBuffer();
  int next = src.peek();
  while (valid_chars.indexOf(next) != -1) {
    sb.append( (char) src.read());
    next = src.peek();
  }  // end while

  return sb.toString();
}

public String get_next_int() {
  if (filter_whitespace) eat_whitespace();

  src.set_mark();

  // Looks past an optional sign for a digit, then rewinds, so the chosen getter consumes the sign
  // itself.
  int c = src.peek();
  if (c == '+' || c == '-') src.read();  // remove sign

  c = src.peek();
  src.rewind_to_mark();
  if (c >= '0' && c <= '9') {
    // could be an integer
    String n;

    // get an integer in hex, binary, octal, or decimal
    n = get_next_hex_int();
    if (n != null) return n;

    n = get_next_binary_int();
    if (n != null) return n;

    n = get_next_octal_int();
    if (n != null) return n;

    n = get_next_decimal_int();
    if (n != null) return n;
  }

  return null;
}

public static final String decimal_chars = "0123456789";

public String get_next_decimal_int() {
  if (filter_whitespace) eat_whitespace();

  src.set_mark();

  String sign = get_next_seq("+-");

  // Returned as text with its sign and no range limit, so the value may exceed int or long.
  String n = get_next_seq(decimal_chars);
  if (n.length() == 0) {
    src.rewind_to_mark();
    return null;
  }

  src.clear_mark();
  return sign + n;
}
///-------------------------------------------------------------

public static final String binary_chars = "01";

public String get_next_binary_int() {
  if (filter_whitespace) eat_whitespace();

  src.set_mark();

  String sign = get_next_seq("+-");

  if (! src.eat("0b")) {
    src.rewind_to_mark();
    return null;
  }

  String n = get_next_seq(binary_chars);
  if (n.length() == 0) {
    src.rewind_to_mark();
    return null;
  }

  src.clear_mark();
  // The sign goes before the prefix, so "-0b101" gives "-5". The result is always decimal text.
  return (new BigInteger(sign+n, 2)).toString(10);
}
///-------------------------------------------------------------

public static final String hex_chars = "0123456789abcdefABCDEF";

public String get_next_hex_int() {
  if (filter_whitespace) eat_whitespace();

  src.set_mark();

  String sign = get_next_seq("+-");

  if (! src.eat("0x")) {
    src.rewind_to_mark();
    return null;
  }

  String n = get_next_seq(hex_chars);
  if (n.length() == 0) {
    src.rewind_to_mark();
    return null;
  }

  src.clear_mark();
  // For example, "0xff" gives "255".
  return (new BigInteger(sign+n, 16)).toString(10);
}
///-------------------------------------------------------------

public static final String octal_chars = "01234567";

public String get_next_octal_int() {
  if (filter_whitespace) eat_whitespace();

  src.set_mark();

  String sign = get_next_seq("+-");

  if (! src.eat("0c")) {
    src.rewind_to_mark();
    return null;
  }

  String n = get_next_seq(octal_chars);
  if (n.length() == 0) {
    src.rewind_to_mark();
    return null;
  }

  src.clear_mark();
  // Octal uses the prefix "0c", so "0c17" gives "15".
  return (new BigInteger(sign+n, 8)).toString(10);
}
///-------------------------------------------------------------

public String get_next_id() {
  if (filter_whitespace) eat_whitespace();

  // Returns null without consuming anything unless an ASCII letter or underscore comes first.
  // Digits are allowed only after the first character.
  int c = src.peek();
  if (c < 'a' || c > 'z') {
    // check to see if it's uppercase
    if (c < 'A' || c > 'Z') {
      // check to see if it's underscore
      if (c != '_') return null;
    }
  }

  StringBuffer sb = new StringBuffer();
  c = src.peek();
  while ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_') {
    src.read();
    sb.append((char) c);
    c = src.peek();
  }  // end while

  return sb.toString();
}

public void clear_symbol_list() {
  symbols_of_length.clear();
}

/** Add a symbol to the list of symbols that can be returned by get_next_symbol().
  The longest symbols are tried first, so gkScanner will return the longest possible
  symbol. */
public void add_symbol(String symbol) {
  // Slot len holds the symbols of that length, and shorter slots are padded with null. An empty
  // symbol lands in slot 0, which get_next_symbol never tries.
  int len = symbol.length();
  while(symbols_of_length.size() <= len) symbols_of_length.add(null);

  if (symbols_of_length.get(len) == null) symbols_of_length.set(len, new ObjVector());

  ((ObjVector)symbols_of_length.get(len)).add(symbol);
}

public String get_next_symbol() {
  if (filter_whitespace) eat_whitespace();

  // a nonprintable char should not be a symbol
  if (src.peek() <= ' ') return null;

  ObjVector symbols;

  // look for symbols of decreasing length
  for (int len=symbols_of_length.size()-1; len >= 1; len--) {
    if (symbols_of_length.get(len) != null) {
      symbols = (ObjVector) symbols_of_length.get(len);
      for (int i=0; i < symbols.size(); i++) {
        String symbol = symbols.get(i).toString();
        if (src.eat(symbol)) return symbol;
      }  // end for
    }  // end if
  }

  // if it matches id, then no need to try individual letters
  int c = src.peek();
  // Any other single character is returned even if it was never added as a symbol.
  if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == ' ')
    return null;

  // if no symbols are next, return the single char as a symbol
  c = src.read();
  return "" + (char) c;
}
///-------------------------------------------------------------

protected int hex_char_to_value(int hex_char) {
  if (hex_char >= '0' && hex_char <= '9') return hex_char - '0';
  if (hex_char >= 'a' && hex_char <= 'f') return hex_char - 'a' + 10;
  if (hex_char >= 'A' && hex_char <= 'F') return hex_char - 'A' + 10;
  return -1;
}

public int read_caret_escape_string_char() {
  if (src.peek() != '^') return -1;
  int result;

  src.read();
  // Codes 64..95 map to 0..31, so "^A" gives 1. Otherwise '^' is returned and the next character
  // is left unread.
  if (src.peek() >= 64 && src.peek() <= 95)
    result = src.read() - 64;
  else
    result = '^';
  return result;
}

public int read_backslash_escape_string_char() {
  if (src.peek() != '\\') return -1;
  int hex1, hex2, result;

  src.read();
  result = src.read();

  // Two hex digits give a byte, so "\41" gives 65. "\n", "\r" and "\t" map to control characters.
  // Any other escaped character is returned as itself.
  hex1 = hex_char_to_value(result);
  if (hex1 >= 0) {
    // read hex chars after '\'
    hex2 = hex_char_to_value(src.peek());
    if (hex2 == -1)
      return result;
    src.read();
    return (hex1 << 4) | (hex2 & 0x0F);
  }

  switch (result) {
    case 'n':
      result = '\n';
      break;
    case 'r':
      result = '\r';
      break;
    case 't':
      result = '\t';
      break;
  }

  return result;
}

public int read_backquote_unicode_string_char() {
  if (src.peek() != '`') return -1;

  int hex3, hex2, hex1, hex0,
    result = src.read();
    hex3 = hex_char_to_value(src.peek(1));
    hex2 = hex_char_to_value(src.peek(2));
    hex1 = hex_char_to_value(src.peek(3));
    hex0 = hex_char_to_value(src.peek(4));
    if (hex3 != -1 && hex2 != -1 && hex1 != -1 && hex0 != -1) {
    src.read();
    src.read();
    src.read();
    src.read();
    result = (hex3 << 12) | (hex2 << 8) | (hex1 << 4) | hex0;
  }
  return result;
}
/** Return the character value of an escape in the '^A', '\\', or '`' with
  4 hex digits formats that might occur in the string, or -1 if none is next. */
public int read_string_char() {
  // Tried in the order caret, backslash, backquote. -1 means no escape starts here.
  int result = read_caret_escape_string_char();
  if (result != -1) return result;

  result = read_backslash_escape_string_char();
  if (result != -1) return result;

  return read_backquote_unicode_string_char();
}
///-------------------------------------------------------------

public void clear_string_delimiters() {
  string_begin_chars.clear();
  string_end_chars.clear();
}

public void add_string_delimiters(String begin_str, String end_str) {
  string_begin_chars.add(begin_str);
  string_end_chars.add(end_str);
}

/**
 * Consumes the begin delimiter. Pairs are tried in the order they were registered, so an earlier
 * begin that is a prefix of a later one shadows it.
 */
public int get_string_delimiter_index() {
  int num_quote_pairs = string_begin_chars.size();
  for(int i=0; i < num_quote_pairs; i++) {
    if (src.eat(string_begin_chars.get(i).toString()))
      return i;
  }  // end for

  return -1;
}

/** Override this function to get some action when the line or source ends
  before a string is terminated. The default is to do nothing. */
protected void on_unterminated_string() {}

public String get_next_string() {
  if (filter_whitespace) eat_whitespace();

  // try to eat a quote
  int delim_index = get_string_delimiter_index();
  if (delim_index == -1) return null;

  // The begin and end lists are only ever added to or cleared together, so the same index pairs
  // them.
  String end_str = string_end_chars.get(delim_index).toString();

  StringBuffer sb = new StringBuffer();
  int next_ch;
  // Escapes are not processed here, and the delimiters are not included in the result. Two quotes
  // in a row give "", not null.
  while (true) {
    // if end of string found, then break
    if (src.eat(end_str)) break;

    // check for control chars
    next_ch = src.peek();

    // A string that is not closed by the end of the line is still returned with what was read,
    // after the hook runs.
    if (next_ch == '\n' || next_ch == '\r' || next_ch == -1) {
      on_unterminated_string();
      break;
    }

    sb.append( (char) src.read());
  }

  return sb.toString();
}

public void clear_comment_delimiters() {
  comment_begin_chars.clear();
  comment_end_chars.clear();
}

/** If the <b>begin_str</b> is found while scanning for the next comment, then the
  <b>end_str</b> is used to find the end of the comment. If the <b>end_str</b> is null,
  then the comment ends at the end of the line. */
public void add_comment_delimiters(String begin_str, String end_str) {
  comment_begin_chars.add(begin_str);
  comment_end_chars.add(end_str);
}

public int get_comment_delimiter_index() {
  int num_quote_pairs = comment_begin_chars.size();
  for(int i=0; i < num_quote_pairs; i++) {
    if (src.eat(comment_begin_chars.get(i).toString()))
      return i;
  }  // end for

  return -1;
}

/** Override this function to get some action when the source file ends
  before a comment is terminated. The default is to do nothing. */
protected void on_unterminated_comment() {}

public String get_next_comment() {
  // When called from eat_whitespace, comment filtering is already off, so this call cannot recurse
  // back into it.
  if (filter_whitespace) eat_whitespace();

  int delim_index = get_comment_delimiter_index();
  if (delim_index == -1) return null;

  String end_str;
  Object obj = comment_end_chars.get(delim_index);
  if (obj == null)
    end_str = null;
  else
    end_str = obj.toString();

  StringBuffer sb = new StringBuffer();

  // Unlike strings, the returned comment keeps its delimiters. A comment with a null end stops
  // before the line end and leaves it for eol() and eat_eol().
  sb.append(comment_begin_chars.get(delim_index).toString());

  int next_ch;
  while (true) {
    // if end of comment found, then break
    if (end_str != null && src.eat(end_str)) break;

    // check for end-of-file
    next_ch = src.peek();

    if (next_ch == -1) {
      on_unterminated_comment();
      break;
    }

    // comments without an end string stop at the end of the line
    if (end_str == null && (next_ch == '\n' || next_ch == '\r')) break;

    // append next char to comment
    sb.append( (char) src.read());
  }

  if (end_str != null) sb.append(end_str);

  return sb.toString();
}
///-------------------------------------------------------------

public String get_next_line() {
  // Does not skip whitespace. The line terminator is consumed but not returned, so an empty line
  // gives "" and only end of stream gives null.
  if (src.peek() == -1) return null;

  StringBuffer sb = new StringBuffer();
  int next_ch = src.read();
  while (next_ch != '\n' && next_ch != '\r' && next_ch != -1) {
    sb.append( (char) next_ch);
    next_ch = src.read();
  }

  // if MAC line-end-sequence found, then discard UNIX equiv
  if (next_ch == '\r' && src.peek() == '\n') src.read();

  return sb.toString();
}

protected String parse_real_exponent() {
  int e = src.peek();
  // For example, "1e" or "1ex" leaves the 'e' unread and adds no exponent. Output always uses a
  // lowercase 'e'.
  if (e != 'e' && e != 'E') return "";

  // maybe we need to handle the exponent
  src.set_mark();
  src.read();
  String exp = get_next_decimal_int();
  if (exp == null) {
    src.rewind_to_mark();
    return "";
  }

  src.clear_mark();

  return "e" + exp;
}
///-------------------------------------------------------------

/** If there is a decimal number in the next part of the source, then return it,
  including any fraction and exponent. If there is no decimal number in the
  source, then return null. */
public String get_next_real() {
  if (filter_whitespace) eat_whitespace();

  src.set_mark();

  String sign = get_next_seq("+-");

  String n = get_next_seq("0123456789");
  // A leading '.' is not accepted, so ".5" gives null.
  if (n.length() == 0) {
    // not an integer, so definitely no real number
    src.rewind_to_mark();
    return null;
  }

  src.clear_mark();
  n = sign + n;

  // see if we can add a fraction to that int
  src.set_mark();
  String fract = "";
  // For example, "12." gives "12" and leaves the '.' unread, while "-3.5E2" gives "-3.5e2". A
  // plain integer also counts as a real.
  if (eat(".")) {
    fract = get_next_seq("0123456789");
    if (fract.length() == 0) {
      // no need to try exponent. progress stops here
      src.rewind_to_mark();
      return n;
    }
    n = n + "." + fract;
  }

  src.clear_mark();

  // if there's an exponent, add it, otherwise add nothing
  String exponent = parse_real_exponent();

  return n + exponent;
}
///-------------------------------------------------------------

/** The next char from the source, or -1 for EOF. */
public int get_next_char() {
  return src.read();
}
///-------------------------------------------------------------

public void set_source(gkMarkReader src) {
  // Also refreshes the line shown in error messages.
  this.src = src;
  set_original_line();
}

public void set_source(Reader src) {
  this.set_source(new gkMarkReader(src));
}

public void set_source(InputStream fin) {
  this.set_source(new InputStreamReader(fin));
}

public void set_source(String text) {
  this.set_source(new StringReader(text));
}

public int get_line_num() {
  return src.get_line_num();
}
public void set_line_num(int line_num) {
  src.set_line_num(line_num);
}

public int get_column_num() {
  return src.get_column_num();
}
public void set_column_num(int col_num) {
  src.set_column_num(col_num);
}
///==========================================================================
///  Exception class

/** Thrown by gkScanner to report an error in the scanned source. */
protected static class Exception extends RuntimeException {
  protected String error_mesg;
  protected int line;
  protected String full_line;
  private final gkScanner owner;

  public Exception(gkScanner owner, String error_mesg) {
    this.owner = owner;
    line = 0;
    this.error_mesg = error_mesg;
    // The line is captured when the exception is made, but the caret column is read when toString
    // runs.
    full_line = owner.original_line;
  }

  /** If line is not zero, then the message also reports what line the error
    occurred on. */
  public Exception(gkScanner owner, int line, String error_mesg) {
    this.owner = owner;
    this.line = 0;
    this.error_mesg = error_mesg;
    this.line = line;
    full_line = owner.original_line;

  }

  public String toString() {
    String err;
    if (line == 0)
      err = error_mesg;
    else
      if (owner.context == null)
        err = "Line " + line + " - " + error_mesg;
      else
        err = owner.context + " line " + line + " - " + error_mesg;

    err += "\n  ";
    err += full_line;

    err += "\n  ";
    // Columns are 1-based, so column 5 gives four spaces and then '^'.
    for (int i=1; i < owner.get_column_num(); i++) {
      err += " ";
    }

    return err += "^";
  }

  public int get_line() {
    return line;
  }
}

}
