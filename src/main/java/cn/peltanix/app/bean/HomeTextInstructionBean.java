package cn.peltanix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only the outer class and Msg3Bean are Serializable. Java-serializing an instance with msg1 or
 * msg2 set throws NotSerializableException.
 */
public class HomeTextInstructionBean implements Serializable {

    public Msg1Bean msg1;
    public Msg2Bean msg2;
    public ArrayList<Msg3Bean> msg3;

    public static class Msg1Bean {
        public String info1;
        public String info2;
        public String info3;
    }

    public static class Msg2Bean {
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
