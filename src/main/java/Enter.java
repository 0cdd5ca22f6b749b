/*
 * Start dialog with Login, User and Exit buttons. Login sets x to 1 and User sets x to 2, each
 * then closing the dialog, while Exit ends the whole program. The caller reads the choice through
 * no after the dialog closes; x stays 0 if the window is closed any other way.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

class Enter extends JDialog implements ActionListener
{
	Container cs;
	public JButton logi,use,exit;
	Icon  metalIcon3 = null,metalIcon4 = null,metalIcon5 = null;
	public JFrame ff;
	public int x=0;
	public Enter(JFrame ff,String title, boolean flag)
	{
		super(ff,title,flag);
		cs=getContentPane();
		cs.setLayout(null);
		metalIcon3= (new ImageIcon("copy.gif"));
		metalIcon4= (new ImageIcon("open.gif"));
		metalIcon5= (new ImageIcon("paste.gif"));
		logi=new JButton("Login",metalIcon3);
		logi.setVerticalTextPosition(SwingConstants.BOTTOM);
		logi.setHorizontalTextPosition(SwingConstants.CENTER);
		use=new JButton("User",metalIcon4);
		use.setVerticalTextPosition(SwingConstants.BOTTOM);
		use.setHorizontalTextPosition(SwingConstants.CENTER);
		exit=new JButton("Exit",metalIcon5);
		exit.setVerticalTextPosition(SwingConstants.BOTTOM);
		exit.setHorizontalTextPosition(SwingConstants.CENTER);
		logi.setBounds(10,100,65,50);
		use.setBounds(75,100,65,50);
		exit.setBounds(140,100,65,50);
		cs.add(logi);
		cs.add(use);
		cs.add(exit);
		logi.addActionListener(this);
		use.addActionListener(this);
		exit.addActionListener(this);
		cs.setBackground(new Color(135,145,135));
		setSize(225,190);
		Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
		// The offsets from the screen centre place the dialog left of and above the middle.
		setLocation((int)(d.getWidth())/2-200,(int)(d.getHeight())/2-80);
		// When flag is true the dialog is modal and show blocks here until dispose, so the
		// constructor returns only after a choice.
		show();
	}
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource()==logi)
		{
			x=1;
			dispose();
		}
		if(e.getSource()==use)
		{
			x=2;
			dispose();
		}
		// System.exit stops the whole JVM, not just this dialog.
		if(e.getSource()==exit)
			System.exit(0);
	}
	public int no()
	{
		return x;
	}
}
