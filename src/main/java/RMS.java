/*
 * A MIDlet that keeps one piece of text in a record store named "rms". The text box offers save,
 * view and delete commands, and the form that view shows offers exit. Save first deletes the whole
 * store, then recreates it and adds the text, so the saved text becomes the single record that
 * view reads back as record 1 and appends to the form.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RMS extends MIDlet implements CommandListener{

	TextBox text = new TextBox("RMS", "", 999, TextField.ANY);
	Command exit, save, view, delete;
	Display display = Display.getDisplay(this);
	RecordStore rms;
	Form form = new Form("RMS");
	
	public void init()
	{
		text.setCommandListener(this);
		form.setCommandListener(this);
		save = new Command("save",Command.SCREEN,1);
		view = new Command("view",Command.SCREEN,2);
		delete = new Command("delete",Command.SCREEN,3);
		exit = new Command("exit",Command.SCREEN,4);
		text.addCommand(save);
		text.addCommand(view);
		text.addCommand(delete);
		form.addCommand(exit);
		
	}
	public void startApp()
	{
		init();
		display.setCurrent(text);
	}

	public void commandAction(Command c, Displayable d)
	{
		if (c==save)
		{
			save();
		}
		if (c==exit)
		{
			destroyApp(true);
		}
		if (c==view)
		{
			view();
		}
		if (c==delete)
		{
			delete();
		}
	}
	
	public void save()
	{
		// Deleting the store first makes the new record get ID 1, which view depends on.
		delete();
		try 
		{
			byte []item = text.getString().getBytes();
			rms = RecordStore.openRecordStore("rms", true);
			rms.addRecord(item, 0, item.length);
			rms.closeRecordStore();
			
		} catch (Exception e) 
		{
			try
			{
				rms.closeRecordStore();
			} catch (Exception e2)
			{
			}
		}
	}
	
	public void view()
	{
		try 
		{
			// Passing false means a missing store throws, and the catch below leaves the text box
			// on screen.
			rms = RecordStore.openRecordStore("rms",false);
			byte []item = rms.getRecord(1);
			String saved = item == null ? "" : new String(item);
			form.append(saved);
			display.setCurrent(form);
			rms.closeRecordStore();
		} 
		catch (RecordStoreException e1) {
		}
	}
	
	public void delete()
	{
		try 
		{
			// When no store exists, the exception is ignored, so delete also works before anything
			// is saved.
			RecordStore.deleteRecordStore("rms");
			rms = null;
		} catch (Exception e) 
		{
		}
	}
	public void pauseApp()
	{
		
	}
	public void destroyApp(boolean cond)
	{
		// Nothing is written here, since save has already closed the store.
		notifyDestroyed();
	}
	
}
