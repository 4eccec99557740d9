package pwgk.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * gkMarkReader implements pushing and poping of an input stream, so that
 * peeking characters is much easier. The intended use of this utility is for
 * parsing data files, such as the parsing of maps or levels for games.
 *
 * Line and column numbers are updated as chars are read using read(), and are
 * restored by rewind_to_mark(). Every set_mark() must be paired with a
 * clear_mark() or rewind_to_mark().
 */
public class gkMarkReader
{
protected Reader src;
/**
 * Holds chars read while any mark is set, so a rewind can replay them. It is emptied once no mark
 * is set and all of it has been consumed.
 */
protected StringBuffer buffer = new StringBuffer();
protected gkDataStruct.IntVector pos_marks = new gkDataStruct.IntVector();
protected gkDataStruct.IntVector line_marks = new gkDataStruct.IntVector();
protected gkDataStruct.IntVector column_marks = new gkDataStruct.IntVector();
protected int buffer_pos;
protected int line_num;
protected int column_num;
protected int spaces_per_tab = 8;


public gkMarkReader(Reader source)
{
src = source;
buffer_pos = 0;
line_num = 1;
column_num = 1;
}


public gkMarkReader(InputStream source)
{
this(new InputStreamReader(source));
}


/** Set the number of spaces per tab, used for column numbering */
public void set_spaces_per_tab(int n)
{
spaces_per_tab = n;
}


/**
 * Adjust the cursor position (line and column number) based on chars just
 * read.
 */
protected void adjust_cursor_pos(int ch)
{
switch (ch)
   {
   case '\t':
       {
       // A tab adds a fixed width rather than moving to the next tab stop.
       column_num += spaces_per_tab;
       }
   break;

   case '\n':
       {
       line_num++;
       column_num = 1;
       }
   break;

   default:
       {
       column_num++;
       }
   break;
   }
}


/** Get the next character if it exists, -1 otherwise */
public int read()
{
try
    {
    if (buffer_pos >= buffer.length())
       {
       int ch = src.read();
       if (ch == -1)
          return ch;

       // With no mark set, chars come straight from the source and are not kept.
       if (pos_marks.size() > 0)
          {
          buffer.append((char)ch);
          buffer_pos++;
          }

       // Update the line number and column number
       adjust_cursor_pos(ch);
       return ch;
       }

    int ch = buffer.charAt(buffer_pos++);

    // Buffer fully replayed and no mark left to rewind to, so drop it.
    if (buffer_pos >= buffer.length() && pos_marks.size() == 0)
       {
       buffer.delete(0, buffer.length());
       buffer_pos = 0;
       }

    // Update the line number and column number
    adjust_cursor_pos(ch);
    return ch;
    }
catch (IOException e)
    {
    throw new RuntimeException("Error reading input");
    }
}


/** Returns the next character, but does not consume it from the stream */
public int peek()
{
set_mark();
int ch = read();
rewind_to_mark();
return ch;
}


/** Returns char count characters ahead in the sequence */
public int peek(int count)
{
// Returns the count-th char ahead, so 1 behaves like peek(). A count of 0 or less returns 0, and
// the result is -1 if the stream ends first.
set_mark();
int ch = 0;
for(int i=0; i < count; i++)
   ch = read();
rewind_to_mark();
return ch;
}


/** Returns true if the string would have been eaten by eat(), false otherwise */
public boolean next_matches(String s)
{
set_mark();
boolean r = eat(s);
rewind_to_mark();
return r;
}


/**
 * Returns true if the string was found at the current position and was eaten
 * from the stream, false otherwise.
 */
public boolean eat(String s)
{
// Uses its own mark so a failed match restores the position even while a caller's mark is open, as
// in next_matches().
set_mark();
for (int i=0; i < s.length(); i++)
    {
    if (read() != s.charAt(i))
       {
       rewind_to_mark();
       return false;
       }
    }

clear_mark();
return true;
}


/** Generic error routine, always throws */
public String error(String s)
{
// Never returns normally; the String type only lets it stand where a value is expected.
throw new RuntimeException("Error on line "+get_line_num()+", char "+
                           get_column_num()+": "+s);
}


/** Close the stream */
public void close()
{
try
    {
    src.close();
    }
catch (IOException e)
    {
    throw new RuntimeException("Error closing input");
    }
}


/** Get the current line number */
public int get_line_num()
{
return line_num;
}


/** Get the current column number */
public int get_column_num()
{
return column_num;
}


/** Set the current line number */
public void set_line_num(int num)
{
line_num = num;
}


/** Set the current column number */
public void set_column_num(int num)
{
column_num = num;
}


/** Mark the current position in the stream */
public void set_mark()
{
pos_marks.push(buffer_pos);
line_marks.push(line_num);
column_marks.push(column_num);
}


/** Undo all chars read <i>since the last mark</i>, return true if successful */
public boolean rewind_to_mark()
{
if (pos_marks.size() == 0)
   return false;

buffer_pos = pos_marks.pop();
line_num = line_marks.pop();
column_num = column_marks.pop();
return true;
}


/** Undo the last mark, return true if successful */
public boolean clear_mark()
{
// Keeps the read position. Once the last mark is gone and the buffer is consumed, the buffer is
// emptied.
if (pos_marks.size() == 0)
   return false;

pos_marks.pop();
line_marks.pop();
column_marks.pop();

if (pos_marks.size() == 0 && buffer_pos >= buffer.length())
   {
   buffer_pos = 0;
   buffer.delete(0, buffer.length());
   }

return true;
}


} // END CLASS: gkMarkReader
