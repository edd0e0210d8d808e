/*
 * Opens a gzip-compressed OTXN file and feeds it to a new OTXN_XMLHandler built from the optional
 * connection and print writer, then rethrows any exception the handler stored. The setters must be
 * called before parse, since the handler is created inside it.
 */
package ingen.oasis.cs.data;

import istad.chs.UserContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.zip.GZIPInputStream;

import norian.xml.io.XMLReader;

public class OTXN_XMLParser {

	OTXN tx;
	UserContext context = null;
	PrintWriter bw = null;
	int nPriority = 0;




	public OTXN_XMLParser(
			OTXN tx
			) {
		this.tx = tx;
	}


	public void setConnection(
			UserContext context
			) {
		this.context = context;
	}


	public void setPrintWriter(
			PrintWriter bw
			) {
		this.bw = bw;
	}


	public void parse(
			IHandlerMonitor monitor,
			File file
			) throws Exception {
		try(Reader r =
				new InputStreamReader(
					new GZIPInputStream(new FileInputStream(file)))) {
			OTXN_XMLHandler handler = new OTXN_XMLHandler(monitor,tx,context,bw);
			XMLReader xrdr = new XMLReader( r, handler );
			xrdr.parse(false);
			if( handler.getException() != null )
				throw handler.getException();
			// Reached only when no error was stored, so a failed parse leaves the priority at 0.
			nPriority = handler.getPriority();
		}
	}


	public int getPriority() {
		return nPriority;
	}
}
