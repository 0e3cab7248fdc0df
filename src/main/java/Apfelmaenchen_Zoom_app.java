/*
 * Renders a Mandelbrot-style escape-time image over a 400×370 pixel area and zooms around the
 * point the mouse clicks. Shared fields hold the view: x_0 and y_0 are the coordinates of the
 * top-left pixel, and unit is the width of one pixel. paint gets each pixel's escape count from
 * checkC and draws it into an offscreen image. The mouse handler rescales unit, iterations and
 * zoom, moves the origin, then calls repaint.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class Apfelmaenchen_Zoom_app extends JFrame
{

  double unit=0.007, x_0=-2, y_0=-1.3;
  int iterations=50;
  static long zoom=1;

  Image buffer;
  Graphics gBuffer;

  public Apfelmaenchen_Zoom_app(String title)
  {
    super(title);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    int frameWidth=402;
    int frameHeight=375;
    setSize(frameWidth, frameHeight);
    Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
    int x=(d.width-getSize().width)/2;
    int y=(d.height-getSize().height)/2;
    setLocation(x, y);
    setResizable(false);

    Container cp=getContentPane();
    cp.setLayout(null);

    setBackground(new Color(255, 255, 255));

    addMouseListener(new MyMouseAdapter());
    setVisible(true);
  }

  /**
   * Runs z = z² + c from z = 0 and returns the first step i where |z|² exceeds 4, or iterations if
   * it never does, which paint colors black as inside.
   */
  public int checkC(double reC, double imC)
  {
    double reZ=0, imZ=0, reZ_minus1=0, imZ_minus1=0;
    int i;

    for (i=0; i<iterations; i++)
    {
      imZ=2*reZ_minus1*imZ_minus1+imC;
      reZ=reZ_minus1*reZ_minus1-imZ_minus1*imZ_minus1+reC;

      if(reZ*reZ+imZ*imZ>4)
        return i;
      reZ_minus1=reZ;
      imZ_minus1=imZ;
    }
    return i;
  }

  public void paint(Graphics g)
  {
    // Shows the last finished image while the new one is computed; the click handler sets buffer
    // to null, so this is skipped after a click.
    if (buffer != null)
      g.drawImage(buffer, 0, 0, this);
      
    buffer=createImage(getSize().width, getSize().height);
    gBuffer=buffer.getGraphics();


    double imC=y_0;
    int x, y;

    for(y=0; y<370; y++)
    {
      double reC=x_0;
      for(x=0; x<400; x++)
      {
        int it=checkC(reC, imC);
        if(x==0||x==399||y==0||y==369)
          gBuffer.setColor(new Color(100, 100, 100));
        else if (it==iterations)
          gBuffer.setColor(new Color(0, 0, 0));
        else
          gBuffer.setColor(new Color(255-(it%25)*9, 255-(it%125)*2, 255-(it%85)*3));

        gBuffer.drawLine(x, y, x, y);
        reC+=unit;
      }
      // Copying the buffer after every row lets the image appear line by line.
      g.drawImage(buffer, 0, 0, this);
      imC+=unit;
    }
    gBuffer.dispose();
  }

  public static void main(String[] args)
  {
    new Apfelmaenchen_Zoom_app("Apfelmaenchen_Zoom_app");
  }

  private class MyMouseAdapter extends MouseAdapter
  {
    public void mousePressed(MouseEvent ev)
    {
      int xDown=ev.getX();
      int yDown=ev.getY();

      buffer=null;
      
      if(yDown<370)
      {
        double unit_old=unit;
        if (SwingUtilities.isLeftMouseButton(ev))
        {
          if (iterations<3880760)
          {
            unit*=1/2.0;
            // For example 50 becomes 65, and a right click turns 65 back into (int)(50.5) = 50.
            iterations=(int)(iterations*1.3);
            zoom*=2;
          }
        }
        else if (SwingUtilities.isRightMouseButton(ev))
          if(zoom>1)
          {
            unit*=2;
            iterations=(int)(iterations/1.3+0.5);
            zoom/=2;
          }

        // Moves the clicked point x_0 + xDown·unit_old to pixel column 200 (and row 185 on the
        // next line), so the zoom centers on it; e.g. x_0 = -2, xDown = 100, unit 0.007→0.0035
        // gives x_0 = -2 and column 200 at -1.3.
        x_0=x_0-(200-xDown)*unit+(unit_old-unit)*xDown;
        y_0=y_0-(185-yDown)*unit+(unit_old-unit)*yDown;
        repaint();
      }
    }
  }
}
