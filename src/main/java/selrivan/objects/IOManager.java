/*
 * Static text-file helpers that read a file as a list of lines or as one string, and write a
 * string or a list of lines. Failures are reported through SceneManager.traceError instead of
 * being thrown.
 */
package selrivan.objects;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedList;

public class IOManager
{
	
	public static LinkedList readFile(String filename)
	{
		LinkedList data = new LinkedList();
		BufferedReader stream = null;
		// On a read error the lines gathered so far are returned, so callers get a partial or
		// empty list, never null.
		try
		{
			stream = new BufferedReader(new FileReader(filename));
			String line = stream.readLine();
			while( line != null )
			{
				data.addLast(line);
				line = stream.readLine();
			}
			stream.close();
		}
		catch( Exception e )
		{
			SceneManager.traceError("IOManager.readFile(): Unable to read " + filename + ".");
		}
		return data;
	}
	
	public static String readFileAsString(String filename)
	{
		String data = "";
		BufferedReader stream = null;
		try
		{
			stream = new BufferedReader(new FileReader(filename));
			String line = stream.readLine();
			while( line != null )
			{
				// Every line, the last one included, gets a '\n', whatever line endings the file
				// used.
				data += line + '\n';
				line = stream.readLine();
			}
			stream.close();
		}
		catch( Exception e )
		{
			SceneManager.traceError("IOManager.readFile(): Unable to read " + filename + ".");
		}
		return data;
	}
    
    public static void writeToFile(String fileName, String text)
    {
        PrintWriter writer = null;
        try
        {
            // FileWriter truncates any existing file before the text is written.
            writer = new PrintWriter(new FileWriter(fileName));
            writer.print(text);
            writer.close();
        }
        catch( Exception e )
        {
        	SceneManager.traceError("IOManager.writeToFile(): Unable to write to " + fileName + ".");
        	e.printStackTrace();
        	System.out.println(e.toString());
        }
    }
    
    public static void writeToFile(String fileName, LinkedList entries)
    {
        String outputStream = "";
        Iterator iter = entries.iterator();
        while( iter.hasNext() )
        {
        	// Each entry must be a String, or the cast throws.
        	outputStream += (String)iter.next();
        	outputStream += '\n';
        }
        // Drops the final '\n': entries "a","b" give "a\nb". An empty list stays empty thanks to
        // Math.max.
        outputStream = outputStream.substring(0, Math.max(outputStream.length() - 1, 0));
        writeToFile(fileName, outputStream);
    }

}
