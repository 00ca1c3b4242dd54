// Plain stand-in for TotalCross's Control, part of the host's UI that can't run here: only the
// members Tabelas calls.
package totalcross.ui;

public class Control
{
    protected int backColor;
    protected int foreColor;

    public void setBackColor(int color) {
        backColor = color;
    }

    public void setForeColor(int color) {
        foreColor = color;
    }
}
