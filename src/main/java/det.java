/*
 * Shows a help dialog in which a drop-down of three topics, Files, Tools and Resources, fills a
 * pink text area with matching step-by-step notes. The constructor places every control by
 * absolute bounds and registers the dialog as the drop-down's item listener. itemStateChanged then
 * reveals the area and rewrites its text for whichever topic is selected.
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JDialog;
import javax.swing.JTextArea;

class det extends JDialog implements ItemListener
{
Choice t1;
JTextArea ta;
Container cc=null;

public det(Frame s,String str,boolean b)
{
super(s,str,b);
cc=getContentPane();
cc.setLayout(null);
t1=new Choice();
t1.setBounds(20,20,75,150);
cc.add(t1);
t1.addItemListener(this);
t1.add("Files");
t1.add("Tools");
t1.add("Resources");
ta= new JTextArea();
ta.setBounds(120,20,450,225);
cc.add(ta);
ta.setBackground(Color.pink);
ta.setForeground(new Color(100,60,100));
// The area stays hidden until the first selection event, so a newly opened dialog shows only the
// drop-down.
ta.hide();
setBounds(100,100,600,500);
// This replaces the 600x500 size just set, so the dialog opens at 100,100 with a size of 600x400.
setSize(600,400);
cc.setBackground(new Color(60,100,50));
// This comes last because, when b is true, a modal dialog's setVisible blocks until the dialog is
// closed, so every control and listener must already be in place.
setVisible(true);
}
public void itemStateChanged(ItemEvent ie)
{
String b=t1.getSelectedItem();
if(b.equals("Files"))
{ 
  ta.show();
  // setText clears the previous topic's notes before the appends build the rest.
  ta.setText("SaveLog:\n     1.FileDialogBox is displayed in save mode.");
  ta.append("\n      2.FileName is entered.\n      3.Current transactions are saved in that file");
  ta.append("\nClearLog:\n   1.Refreshes the textarea.");
 }
if(b.equals("Tools"))
{ 
  ta.show();
  ta.setText("PrivateChat:\n      1.Users who want to chat are selected from the lists.");
  ta.append("\n      2.Chatting is performed between the selected user.");
  ta.append("\nFileTransfer:\n         1.In providerside,File DialogBox is displayed in open mode.");
  ta.append("\n      2.File is selected from the FileDialogBox and sent to the selected user.");
  ta.append("\n      3.In requestor client, Filedialogbox is displayed in save mode.");
  ta.append("\n      4.The requested file is saved.");
 }
 if(b.equals("Resources"))
{ 
  ta.show();
  ta.setText("Drivers:\n    1.Existing drivers are added in the Listbox.");
  ta.append("\n       2.Any one of the driver is selected.");
  ta.append("\n       3.Their folders are added in another ListBox.");
  ta.append("\n       4.Their files are added in another List.");
  ta.append("\n       5.By selecting the required exe file we can Install the required Software.");
  ta.append("\nE-Mail:\n    1.we can mail without entering in to the web browser.");
  ta.append("\nPrinter:\n      1.Client can access the  Printer that is connected to the server.");
 }
 
}
}
