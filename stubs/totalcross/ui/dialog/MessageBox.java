// Plain stand-in for TotalCross's MessageBox, part of the host's UI that can't run here:
// popup() prints the title and the text on one line to standard output.
package totalcross.ui.dialog;

import totalcross.ui.Window;

public class MessageBox extends Window
{
    private final String title;
    private final String text;

    public MessageBox(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public void popup() {
        System.out.println(title + ": " + text);
    }
}
