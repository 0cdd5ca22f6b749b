/*
 * Small AWT dialog with two fixed labels and an ok button that disposes it; when bol is true it is
 * modal and the constructor blocks in setVisible until ok is pressed.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class about extends Dialog implements ActionListener
{
	Label l1,l2;
	Button b1;
	public about(Frame f,String str,boolean bol)
	{
		super(f,str,bol);
		setLayout(null);
		l1=new Label("JAVA INTRANET MANAGEMENT SYSTEM");
		l1.setBounds(10,50,250,40);
		add(l1);
		l2=new Label("Version jdk1.3.0");
		l2.setBounds(75,100,200,40);
		add(l2);
		b1=new Button("ok");
		b1.setBounds(125,150,50,20);
		add(b1);
		b1.addActionListener(this);
		setBounds(100,100,250,200);
		setSize(250,200);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource()==b1)
			dispose();
	}
}
