import javax.swing.JFrame;
import javax.swing.ProgressMonitor;

class progress implements Runnable
{
JFrame f=new JFrame("Progress Monitor");
int min=0,max=100;
ProgressMonitor pm=new ProgressMonitor(f,"Loading","performing",min,max);
public progress()
{
Thread d=new Thread(this);
d.start();
}
public void run()
{ int i=1;
     int delay=300;
    while(i<max)
    {
 
     try
     {
     
     synchronized(pm)  // the constructor's thread and the caller both run this: one at a time, or each opens its own dialog
     {
     pm.setNote(i+"%");
     pm.setProgress(i);
     if(pm.isCanceled())
     {
     pm.setProgress(max);
     break;
     }
     }
     Thread.sleep(delay);
     }
     catch(InterruptedException ie)
     {
     }
     i++;
    }
    synchronized(pm)
    {
    pm.close();
    }
}

}
