package cn.peltanix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The outer class and its three message classes are Serializable, so an instance with msg1, msg2
 * or msg3 set can be passed as an intent extra.
 */
public class HomeTextInstructionBean implements Serializable {

    public Msg1Bean msg1;
    public Msg2Bean msg2;
    public ArrayList<Msg3Bean> msg3;

    public static class Msg1Bean implements Serializable {
        public String info1;
        public String info2;
        public String info3;
    }

    public static class Msg2Bean implements Serializable {
        public String loginrmbinfo1;
        public String loginrmbinfo2;
        public String loyalinfo1;
        public String loyalinfo2;
        public String inviteinfo1;
        public String inviteinfo2;
    }

    public static class Msg3Bean implements Serializable {
        public String loginstrmain;
        public String loginstrsub;
    }
}
