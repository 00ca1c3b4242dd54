// Plain stand-in for TotalCross's Window, part of the host's UI that can't run here.
package totalcross.ui;

public class Window extends Control
{
}
