// Stand-in for the push SDK's notification action (obfuscated as c.e.o0): its type and the id
// of the button pressed.
package c.e;

public class o0 {

    public a_2 a;
    public String b;

    public enum a_2 {
        Opened,
        ActionTaken
    }
}
