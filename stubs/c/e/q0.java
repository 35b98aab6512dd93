// Stand-in for the push SDK's notification payload (obfuscated as c.e.q0): the fields that
// ExampleApplication reads.
package c.e;

import org.json.JSONObject;

public class q0 {

    public String a;
    public String d;
    public String e;
    public JSONObject f;
    public String g;
    public String h;
    public String i;
    public String j;
    public String k;
    public String l;
    public String m;
    public int n;
    public String o;
    public String p;
    public String r;
    public String t;
}
