/*
 * Registration dialog that lays out a form of labelled fields and a submit button. Only the user
 * name and the first password field are read: submit copies them into login and jpass and closes
 * the dialog. The caller then reads them through getUserName and getPassword, which return null
 * until submit is pressed. userdata is handled only through setData, getData and retData.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

// This is class is accessed when the user wants to login in as a new user.

class NewUser extends JDialog implements ActionListener
{
	private ObjectOutputStream out = null;
	JTextField email,username,userno,fname,lname,gname,age,sex,phone,squestion,answer;
	private JPasswordField pass,pass1;
	private Container c = null;
	JTextArea messages;
	String userdata = "";
	JButton submit;
	JMenuBar mbar;
	JComboBox jcombo;
	public String login;	
	public String jpass;	
	int fsize = 10;

	public NewUser(JFrame parentFrame, String title,boolean modal)
	{
		super(parentFrame,title,modal);
		initPanel();
	}
	private void initPanel()
	{
		JPanel intPanel = new JPanel();
		intPanel.setBorder(new EtchedBorder (EtchedBorder.LOWERED));
		c = getContentPane();
		// 14 rows by 2 columns: the heading row, 12 label and field pairs and the submit panel
		// fill 27 of the 28 cells.
		intPanel.setLayout(new GridLayout(14,2));
		c.setLayout(new GridLayout());
		c.add(intPanel,BorderLayout.NORTH);
		intPanel.add(new JLabel("Please Enter User Data"),0);
		intPanel.add(new JLabel(""),1);
		intPanel.add(new JLabel("User Name : "),2);
		intPanel.add(username = new JTextField(),3);
		intPanel.add(new JLabel("Password : "));
		intPanel.add(pass = new JPasswordField(10));
		intPanel.add(new JLabel("Re-enter Password : "));
		intPanel.add(pass1 = new JPasswordField(10));
		intPanel.add(new JLabel("First Name: "));
		intPanel.add(fname = new JTextField());
		intPanel.add(new JLabel("Last Name: "));
		intPanel.add(lname = new JTextField());
		intPanel.add(new JLabel("Group(MCA/MTech/others) :"));
		intPanel.add(gname = new JTextField());
		intPanel.add(new JLabel("Email Address : "));
		intPanel.add(email = new JTextField());
		intPanel.add(new JLabel("Age :"));
		intPanel.add(age = new JTextField());
		intPanel.add(new JLabel("Sex :"));
		intPanel.add(sex = new JTextField());
		intPanel.add(new JLabel("Phone :"));
		intPanel.add(phone = new JTextField());
		intPanel.add(new JLabel("Security Question :"));
		intPanel.add(squestion = new JTextField());
		intPanel.add(new JLabel("Answer :"));
		intPanel.add(answer = new JTextField());
		submit = new JButton("submit");
		submit.addActionListener(this);
		JPanel sub = new JPanel();
		sub.setLayout(new BorderLayout());
		sub.add(submit,BorderLayout.CENTER);
		intPanel.add(sub);
		setSize(300,400);
		// When modal is true, show blocks until dispose, so the constructor returns only after
		// submit.
		show();
	}
	public void actionPerformed(ActionEvent ae)
	{
		// A button's action command defaults to its label, here submit.
		if (ae.getActionCommand().equals("submit"))
		{
			login = new String(username.getText());
			// getPassword returns a char array, which is turned into a String here.
			jpass = new String(pass.getPassword());
			dispose();
		}
	}
	public String retData()
	{
		// Returns the same value as getData: whatever setData last stored, or the empty string.
		return userdata;
	}
	public String getData()
	{
		return userdata;
	}
	public void setData(String tdata)
	{
		userdata = tdata;
	}
	public String getUserName()
	{
		return (login);
	}
	public String getPassword()
	{
		return(jpass);
	}
}
