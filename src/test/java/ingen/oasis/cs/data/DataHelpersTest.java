/*
 * Database-free checks of the data helpers: table lookup in TableFactory, default filling by
 * fixData, start tags and errors from XMLTokenizer, and the move of SuperBigStringBuilder from
 * memory to a file and back.
 */
package ingen.oasis.cs.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.cs.data.tables.CHSC_ATTACHMENT_KEYS;
import ingen.oasis.cs.data.tables.CHSC_Users;
import ingen.oasis.cs.data.tables.OSW_SESSION_REPRESENTATIVE;
import ingen.oasis.cs.data.tables.TableBase;
import ingen.oasis.cs.data.tables.TableFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

public class DataHelpersTest
{
	@Test
	void tableFactoryFindsByAnyCaseQuotesAndAlias() throws Exception
	{
		TableFactory f = TableFactory.getInstance();
		// Lookup ignores case, surrounding quotes and spaces, and gives the same instance for the
		// same name. Unknown and null names give null, and the alias chsc_attachment_key resolves
		// to CHSC_ATTACHMENT_KEYS.
		assertTrue(f.getTable("'chsc_users'") instanceof CHSC_Users);
		assertSame(f.getTable(" CHSC_USERS "), f.getTable("chsc_users"));
		assertTrue(f.getTable("chsc_attachment_key") instanceof CHSC_ATTACHMENT_KEYS);
		assertNull(f.getTable("NO_SUCH_TABLE"));
		assertNull(f.getTable(null));
		assertTrue(f.getTable("OSW_SESSION_REPRESENTATIVE") instanceof OSW_SESSION_REPRESENTATIVE);
		assertTrue(Arrays.stream(f.getAll()).anyMatch(t -> t instanceof OSW_SESSION_REPRESENTATIVE));
		TableBase quote = f.getTable("CHSC_Quote");
		// The check depends on the table as well as the column: USEREP passes for CHSC_QUOTE but
		// not for CHSC_QUOTELINE.
		assertFalse(quote.isGoodColumn("CHSC_QUOTELINE", "USEREP"));
		assertTrue(quote.isGoodColumn("CHSC_QUOTE", "USEREP"));
	}

	@Test
	void priceListExtensionWithoutQuoteOrPriceGetsBothDefaults() throws Exception
	{
		DBRow row = new DBRow(null, "CHSC_ManufacturerPartsListEx");
		row.setValue("MFGQUOTE", "STRING", null);
		row.setValue("PRICE", "NUMERIC", "");
		// The extension row goes through the parts list table's fixData: a null MFGQUOTE becomes
		// "-", and an empty PRICE becomes "0".
		TableFactory.getInstance().getTable("CHSC_Manufacturer_Parts_List").fixData(new ArrayList<>(List.of(row)));
		assertEquals("-", row.getRawValue("MFGQUOTE"));
		assertEquals("0", row.getRawValue("PRICE"));
	}

	@Test
	void xmlTokenizerFindsStartTagsAndErrors() throws Exception
	{
		XMLTokenizer t = new XMLTokenizer(new ByteArrayInputStream("  < OTXN2 a='1'>".getBytes()));
		// Spaces before and after < are skipped, and the name ends at the space. A second next
		// still reports TOKEN_TAG_START, while leading text or an end tag gives TOKEN_ERROR.
		assertEquals(XMLTokenizer.TOKEN_TAG_START, t.next());
		assertEquals("OTXN2", t.strToken);
		assertEquals(XMLTokenizer.TOKEN_TAG_START, t.next());
		assertEquals(XMLTokenizer.TOKEN_ERROR, new XMLTokenizer(new ByteArrayInputStream("text".getBytes())).next());
		assertEquals(XMLTokenizer.TOKEN_ERROR, new XMLTokenizer(new ByteArrayInputStream("</end>".getBytes())).next());
	}

	@Test
	void superBigStringBuilderMovesToAFileAtOneMillionCharacters() throws Exception
	{
		SuperBigStringBuilder sb = new SuperBigStringBuilder();
		// TRIGGER_SIZE - 2 characters plus 'y' stay in memory; two more make TRIGGER_SIZE + 1 and
		// move the builder to a file. toString brings it back into memory.
		char[] ac = new char[SuperBigStringBuilder.TRIGGER_SIZE - 2];
		Arrays.fill(ac, 'x');
		sb.append(ac, 0, ac.length);
		sb.append('y');
		assertFalse(sb.isFile());
		sb.append(new char[] { 'z', 'w' }, 0, 2);
		assertTrue(sb.isFile());
		assertEquals(SuperBigStringBuilder.TRIGGER_SIZE + 1, sb.length());
		String str = sb.toString();
		assertEquals(SuperBigStringBuilder.TRIGGER_SIZE + 1, str.length());
		assertTrue(str.endsWith("xyzw"));
		assertFalse(sb.isFile());

		sb.append(ac, 0, ac.length);
		sb.append("abc".toCharArray(), 0, 3);
		// getAndCloseFile hands over the file and empties the builder, so the test must delete the
		// file.
		File file = sb.getAndCloseFile();
		assertTrue(Files.readString(file.toPath(), Charset.defaultCharset()).endsWith("xabc"));
		assertEquals(0, sb.length());
		file.delete();
	}
}
