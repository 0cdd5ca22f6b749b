/*
 * Dialog that fills a combo box with the drive names passed in s when Drive is pressed. Whenever
 * an entry becomes selected, it sends Folders@drive@name over the parent's output stream, the
 * format that CThread's Folders case reads, and shows the chosen drive in a message box.
 */
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

// this class lets the user pick a drive and requests the list of its folders.

class Resource extends JDialog implements ActionListener,ItemListener
{
	public JComboBox jd;
	public JButton driv;
	Container c=getContentPane();
	String dr[]=null;
	public ObjectOutputStream os = null;
	cside cs;

	public Resource(cside app,String str,boolean bol,String s[])
	{
		super(app,str,bol);
		cs=app;
		c.setLayout(null);
		jd=new JComboBox();
		jd.setBounds(50,20,100,40);
		jd.addItemListener(this);
		c.add(jd);
		driv=new JButton("Drive");
		driv.setBounds(50,200,100,40);
		c.add(driv);
		dr=s;
		driv.addActionListener(this);
		setSize(400,400);
		os = cs.getOut();
		setVisible(true);
	}
	public void actionPerformed(ActionEvent e)
	{
		if(e.getActionCommand().equals("Drive"))
		{
		// The box is cleared first so repeated presses do not add duplicate entries.
		jd.removeAllItems();
		for(int i=0;i<dr.length;i++)
			jd.addItem(dr[i]);
		}
	}
	public void itemStateChanged(ItemEvent ie)
	{
		// Only SELECTED events send a request; the DESELECTED event fired for the previous item is
		// skipped.
		if(ie.getStateChange()!=ItemEvent.SELECTED)
			return;
		try
		{
			String data = (String)jd.getSelectedItem();
			os.writeObject("Folders"+"@"+data+"@"+cs.name);
			JOptionPane.showMessageDialog(this,data,"Selected Drive",JOptionPane.INFORMATION_MESSAGE);
		}catch(Exception e){}
	}
}
