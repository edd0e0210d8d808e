/*
 * Checks that Trigger.sendAll queues one CS_SYNC row for each quote and for each distributor
 * attachment, addressed to all databases, that calling it again adds no duplicate rows, and that
 * sendNone empties the queue; the two quote lines get no rows of their own.
 */
package ingen.oasis.cs.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ingen.oasis.cs.TestDB;

import istad.chs.UserContext;

import java.util.List;

import org.junit.jupiter.api.Test;

public class TriggerTest
{
	@Test
	void sendAllQueuesEachKeyOnceAndSendNoneEmpties() throws Exception
	{
		UserContext uc = TestDB.create("A");
		TestDB.exec(uc,
			"INSERT INTO CHSC_Quote (DBID, QuoteID, Project) VALUES ('A', 1, 'School'), ('A', 2, 'Clinic')",
			"INSERT INTO CHSC_QuoteLine (DBID, QuoteID, PartNumber) VALUES ('A', 1, 'P1'), ('A', 1, 'P2')",
			"INSERT INTO CHSC_Distributor_Attachments (DistributorID, AttachmentID, Description) VALUES ('D1', 7, 'Price sheet')");
		String strQueue = "SELECT SendingToDBID, TransactionTable, TransactionDBID, TransactionID, AttachmentID, Priority, Transmitted FROM CS_SYNC ORDER BY TransactionTable, TransactionID";
		// The attachment row carries the distributor ID D1 as TransactionDBID, TransactionID 0 and
		// AttachmentID 7 at priority 3000, while quotes carry AttachmentID 0 at priority 1000; all
		// three rows start untransmitted (N).
		List<String> alExpected = List.of(
			"@@@@ALL@@@@|CHSC_Distributor_Attachments|D1|0|7|3000|N",
			"@@@@ALL@@@@|CHSC_Quote|A|1|0|1000|N",
			"@@@@ALL@@@@|CHSC_Quote|A|2|0|1000|N");

		new Trigger().sendAll(uc.getAnyConnection(), CS_SYNC.SENDING_TO_ALL);
		uc.commit();
		assertEquals(alExpected, TestDB.rows(uc, strQueue));

		// A second sendAll on the same rows must leave exactly the same three entries, so existing
		// keys are not queued twice.
		new Trigger().sendAll(uc.getAnyConnection(), CS_SYNC.SENDING_TO_ALL);
		uc.commit();
		assertEquals(alExpected, TestDB.rows(uc, strQueue));

		new Trigger().sendNone(uc.getAnyConnection());
		uc.commit();
		assertEquals(List.of(), TestDB.rows(uc, strQueue));
	}
}
