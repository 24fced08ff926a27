import java.awt.*;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.*;
import javax.imageio.ImageIO;

/** Placeholder PNGs for the test themes: one line on stdin per image, "file w h rect|circle #RRGGBB label…". */
public class PlaceholderArt {
    public static void main(String[] args) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] p = line.trim().split(" ", 6);
            if (p.length < 5) continue;
            int w = Integer.parseInt(p[1]), h = Integer.parseInt(p[2]);
            Color fill = Color.decode(p[4]);
            // Three colours (clear, fill, white text) in a 2-bit palette keep the files small.
            IndexColorModel palette = new IndexColorModel(2, 3,
                    new byte[]{0, (byte) fill.getRed(), (byte) 255}, new byte[]{0, (byte) fill.getGreen(), (byte) 255},
                    new byte[]{0, (byte) fill.getBlue(), (byte) 255}, 0);
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_BINARY, palette);
            Graphics2D g = img.createGraphics();
            g.setColor(fill);
            if (p[3].equals("circle")) g.fillOval(2, 2, w - 4, h - 4); else g.fillRoundRect(2, 2, w - 4, h - 4, 24, 24);
            String label = p.length > 5 ? p[5] : "";
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, Math.min(w, h) / 5)));
            FontMetrics fm = g.getFontMetrics();
            g.drawString(label, (w - fm.stringWidth(label)) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
            g.dispose();
            ImageIO.write(img, "png", new File(p[0]));
        }
    }
}
