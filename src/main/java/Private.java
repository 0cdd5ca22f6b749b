/*
 * Window for one private conversation between strInitiator and strGuest that uses the cside
 * parent's object streams instead of opening its own. Typed text is sent as
 * PRIVATEMESSAGE@initiator@guest@initiator : text and also shown here through setMessage. Closing
 * the window sends DISCONNECTPRIVATE with #-separated names, guest first. getTitleChat gives a key
 * built from both names.
 */
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

//This is class is accessed when the user wants to start a private chat with another user.

class Private extends JFrame
{
	private JTextArea output = null;
	private JTextField input = null;
	private JScrollPane pane = null;
	private JButton sendButton;
	ObjectOutputStream out = null;
	private ObjectInputStream in = null;
	private Container c = null;
	private cside jParent = null;
	String strInitiator = null;
	String strGuest = null;

	public Private(cside jManager, String strInitiator, 
		String strGuest) 
	{
		super("TO " + "- " + strGuest + " --" + " Instant Message ");
		this.jParent = jManager;
		this.strInitiator = strInitiator;
		this.strGuest = strGuest;
		// initPrivateChat runs first, so its listeners exist while out is still null and ignore
		// events until runPrivateChat fetches the streams.
		initPrivateChat();
		runPrivateChat();
	}
	public void initPrivateChat()
	{
		c = getContentPane();
		JPanel jp = new JPanel();
		jp.setLayout(new GridLayout(1,2));
		jp.add(new JLabel("TO User :   " + strGuest));
		jp.add(new JLabel("From User :   " + strInitiator));
		input = new JTextField("",40);
		JPanel intPanel = new JPanel();
		intPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		intPanel.add(input);
		intPanel.add(sendButton = new JButton("send"));
		output = new JTextArea();
		output.setEditable(false);		
		pane = new JScrollPane(output);
		addWindowListener
		(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					try
					{
						if (out != null) 
						{
							// Names are joined with # rather than @, and the guest comes first.
							out.writeObject("DISCONNECTPRIVATE" + "#" + 
								strGuest + "#" + strInitiator);
						} 
					}
					catch (IOException exc)
					{
					}
					dispose();
				}
			}
		);

		input.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// A text field's action command is its current text.
					String strText = e.getActionCommand();
					try
					{
						if (out != null)
						{
							input.setText("");
							// A typed text of exactly send is turned into a space and is not sent.
							if(strText.equals("send"))
							{
								strText = " ";
							}							        
							else
							{
								// For example, initiator ann typing hi to guest bob sends
								// PRIVATEMESSAGE@ann@bob@ann : hi and shows ann : hi in this
								// window.
								strText = (strInitiator + " : " + strText);
								out.writeObject("PRIVATEMESSAGE" + "@" + 
									strInitiator + "@" + strGuest + "@" + strText);
								setMessage(strText);
							}
						 }
				         }
					catch (IOException exc){}
				}
			}
		);

		sendButton.addActionListener(e -> input.postActionEvent());  // the button sends the typed text like Enter

		c.add(jp, "North");
		c.add(pane, "Center");
		c.add(intPanel, "South");
		setSize(400, 300);
		setVisible(true);
	}
	public void runPrivateChat() 
	{
		try
		{
			// The parent's streams are shared, not copied, so this window writes into the parent's
			// connection.
			out = jParent.getOut();
			in = jParent.getIn();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public void setMessage(String strText) 
	{
		output.append(strText + "\n");
		// Moving the caret to the end scrolls the view to the newest line.
		output.setCaretPosition(output.getText().length());
	}
	public String getTitleChat()
	{
		// The names are joined without a separator; ann and bob give annbob.
		return (strInitiator + strGuest);
	}
}
