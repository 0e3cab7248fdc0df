/*
 * Tests drive a Swing Mandelbrot zoom frame on the event thread: each test builds a fresh frame,
 * sends synthetic mouse or window events, then checks the frame's unit, iteration count and static
 * zoom counter. Because zoom is static, tearDown resets it to 1 so one test's zoom level can't
 * leak into the next.
 */
import static java.awt.event.MouseEvent.*;
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Apfelmaenchen_Zoom_appTest
{
  Apfelmaenchen_Zoom_app f;

  @Before
  public void setUp() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> f=new Apfelmaenchen_Zoom_app("Apfelmaenchen_Zoom_app"));
  }

  @After
  public void tearDown() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> f.dispose());
    Apfelmaenchen_Zoom_app.zoom=1;
  }

  void press(int button, int mask, int x, int y) throws Exception
  {
    // invokeAndWait returns only after the handler has run, so the caller's assertions see the
    // updated state.
    SwingUtilities.invokeAndWait(() -> f.dispatchEvent(new MouseEvent(f, MOUSE_PRESSED, 0, mask, x, y, 1, false, button)));
  }

  void check(double unit, int iterations, long zoom)
  {
    // Unit is a computed double, so it is compared with a tolerance rather than exactly.
    assertEquals(unit, f.unit, 1e-12);
    assertEquals(iterations, f.iterations);
    assertEquals(zoom, Apfelmaenchen_Zoom_app.zoom);
  }

  @Test
  public void startOpensTheWindowAndDrawsTheSet() throws Exception
  {
    BufferedImage img=new BufferedImage(402, 375, BufferedImage.TYPE_INT_RGB);
    SwingUtilities.invokeAndWait(() -> f.paint(img.getGraphics()));
    Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
    assertTrue(f.isShowing());
    assertEquals(new Dimension(402, 375), f.getSize());
    // The frame is expected to be centred on the screen.
    assertEquals(new Point((d.width-402)/2, (d.height-375)/2), f.getLocation());
    // Masking with 0xffffff drops the alpha byte so only RGB is compared.
    assertEquals(0x646464, img.getRGB(0, 0)&0xffffff);
    // Pixel (286,186) is c=(0.002,0.002), inside; pixel (1,1) escapes at step 0, so white.
    assertEquals(0x000000, img.getRGB(286, 186)&0xffffff);
    assertEquals(0xffffff, img.getRGB(1, 1)&0xffffff);
  }

  @Test
  public void leftPressZoomsInAroundThePoint() throws Exception
  {
    double re=f.x_0+100*f.unit, im=f.y_0+50*f.unit;
    press(BUTTON1, BUTTON1_DOWN_MASK, 100, 50);
    // One left press halves unit 0.007 to 0.0035, raises iterations from 50 to 65 and zoom from 1
    // to 2.
    check(0.0035, 65, 2);
    // The point under the click at (100,50) must now lie under pixel (200,185), so the zoom
    // centres on it.
    assertEquals(re, f.x_0+200*f.unit, 1e-9);
    assertEquals(im, f.y_0+185*f.unit, 1e-9);
  }

  @Test
  public void rightPressZoomsOutOnlyWhenZoomedIn() throws Exception
  {
    // At zoom 1 a right press changes nothing.
    press(BUTTON3, BUTTON3_DOWN_MASK, 100, 50);
    check(0.007, 50, 1);
    assertEquals(-2.7, f.x_0, 1e-9);
    press(BUTTON1, BUTTON1_DOWN_MASK, 200, 185);
    press(BUTTON3, BUTTON3_DOWN_MASK, 200, 185);
    check(0.007, 50, 1);
    press(BUTTON1, BUTTON1_DOWN_MASK, 100, 370);
    check(0.007, 50, 1);
    assertEquals(-2.7, f.x_0, 1e-9);
  }

  @Test
  public void closeDisposesTheFrame() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
    assertFalse(f.isDisplayable());
  }

  @Test
  public void checkCGivesTheEscapeStep()
  {
    // c=-1 cycles between 0 and -1 and never escapes, so the iteration cap 50 is returned.
    assertEquals(50, f.checkC(-1, 0));
    assertEquals(2, f.checkC(1, 0));
  }
}
