/*
 * JUnit tests that launch the RMS MIDlet in a headless emulator and drive it by calling
 * commandAction directly. They check which screen is shown and what the record store holds. Each
 * test launches the MIDlet again through start.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class RMSTest
{
	RMS m;

	@Before
	public void start() throws Exception
	{
		Headless.main(new String[] {"--appclassloader", "system", "RMS"});
		m = (RMS) MIDletBridge.getCurrentMIDlet();
		// Polls up to 50 times at 100 ms, about five seconds, until a screen is set, and carries
		// on even if none appears.
		for (int i = 0; i < 50 && m.display.getCurrent() == null; i++)
		{
			Thread.sleep(100);
		}
	}

	Object current() throws Exception
	{
		// The pause gives a screen switch requested by a command time to take effect before
		// reading.
		Thread.sleep(300);
		return m.display.getCurrent();
	}

	@Test
	public void startShowsText() throws Exception
	{
		assertSame(m.text, current());
	}

	@Test
	public void saveThenView() throws Exception
	{
		m.text.setString("first");
		m.commandAction(m.save, m.text);
		m.text.setString("second");
		m.commandAction(m.save, m.text);
		m.commandAction(m.view, m.text);
		assertSame(m.form, current());
		assertEquals(1, m.form.size());
		assertEquals("second", ((StringItem) m.form.get(0)).getText());
		// Saving an empty string still adds an entry, which view lists as the form's second item.
		m.text.setString("");
		m.commandAction(m.save, m.text);
		m.commandAction(m.view, m.text);
		assertEquals("", ((StringItem) m.form.get(1)).getText());
	}

	@Test
	public void viewNothingSaved() throws Exception
	{
		m.commandAction(m.view, m.text);
		assertSame(m.text, current());
	}

	@Test
	public void deleteFirst() throws Exception
	{
		RecordStore rs = RecordStore.openRecordStore("rms", true);
		rs.addRecord("old".getBytes(), 0, 3);
		rs.closeRecordStore();
		m.commandAction(m.delete, m.text);
		// A null list means no store remains, so delete dropped the whole store.
		assertNull(RecordStore.listRecordStores());
		m.commandAction(m.view, m.text);
		assertSame(m.text, current());
	}

	@Test
	public void exitFromForm() throws Exception
	{
		m.commandAction(m.exit, m.form);
		assertNotSame(m, MIDletBridge.getCurrentMIDlet());
	}
}
