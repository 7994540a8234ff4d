/*
 * Rebuilds parcelled objects of one of five kinds, chosen by an int fixed at construction: 0 to 3
 * select UserInfoBean, PlugInBean, StrategyBean and CrashDetailBean, and any other value selects
 * ResultReceiver. createFromParcel first sets defaults on the three larger beans and then fills
 * them field by field. It reads values in one fixed sequence that the parcel's layout depends on.
 * PlugInBean is built from the parcel by its own constructor. newArray uses the same selector to
 * build arrays of the matching type, so one creator instance serves one kind for both calls.
 */
package parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;
import android.support.v4.os.ResultReceiver;

import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.crashreport.common.info.PlugInBean;
import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.proguard.ap;

import java.util.UUID;

public final class BeanCreator implements Parcelable.Creator {

    /**
     * Kind selector shared by createFromParcel and newArray; it is set once and never changed.
     */
    public final int type;

    public BeanCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // No range check is made, so a negative or larger selector falls through to the
        // ResultReceiver branch.
        switch (this.type) {
            case 0: // UserInfoBean
                // Every field given a default here is overwritten by a later read, so the returned
                // bean never keeps these defaults.
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.o = 0L;
                userInfoBean.p = false;
                userInfoBean.m = "unknown";
                userInfoBean.r = -1;
                userInfoBean.s = -1;
                userInfoBean.t = null;
                userInfoBean.u = null;
                // Reads must stay in this exact sequence, because moving or dropping one shifts
                // every later read onto the wrong bytes; note that o is read after j, not together
                // with the other longs.
                userInfoBean.b = parcel.readInt();
                userInfoBean.c = parcel.readString();
                userInfoBean.d = parcel.readString();
                userInfoBean.e = parcel.readLong();
                userInfoBean.f = parcel.readLong();
                userInfoBean.g = parcel.readLong();
                userInfoBean.i = parcel.readLong();
                userInfoBean.l = parcel.readLong();
                userInfoBean.j = parcel.readString();
                userInfoBean.o = parcel.readLong();
                // Only a byte equal to 1 gives true; 0, 2 or any other value gives false.
                boolean z = true;
                if (parcel.readByte() != 1) {
                    z = false;
                }
                userInfoBean.p = z;
                userInfoBean.m = parcel.readString();
                userInfoBean.r = parcel.readInt();
                userInfoBean.s = parcel.readInt();
                userInfoBean.t = ap.o(parcel);
                userInfoBean.u = ap.o(parcel);
                userInfoBean.n = parcel.readString();
                userInfoBean.q = parcel.readInt();
                return userInfoBean;
            case 1: // PlugInBean
                // Parsing is left to the PlugInBean constructor that takes the parcel.
                return new PlugInBean(parcel);
            case 2: // StrategyBean
                StrategyBean strategyBean = new StrategyBean(0);
                // Unlike the other beans, several of these defaults can survive: the reads sit
                // inside a try, so when one throws, the fields after it keep these values.
                strategyBean.d = -1L;
                strategyBean.e = true;
                strategyBean.f = true;
                strategyBean.g = true;
                strategyBean.i = true;
                strategyBean.j = false;
                strategyBean.l = true;
                strategyBean.m = true;
                strategyBean.n = true;
                strategyBean.o = true;
                strategyBean.t = 30000L;
                strategyBean.q = StrategyBean.a;
                strategyBean.r = StrategyBean.b;
                strategyBean.v = 10;
                strategyBean.w = 300000L;
                strategyBean.x = -1L;
                try {
                    // Assigns a static field, so every StrategyBean sees this value once any
                    // StrategyBean is read, even if the reads below then fail.
                    StrategyBean.c = "S(@L@L@)";
                    strategyBean.d = parcel.readLong();
                    strategyBean.e = parcel.readByte() == 1;
                    strategyBean.f = parcel.readByte() == 1;
                    strategyBean.g = parcel.readByte() == 1;
                    strategyBean.q = parcel.readString();
                    strategyBean.r = parcel.readString();
                    strategyBean.s = parcel.readString();
                    strategyBean.u = ap.o(parcel);
                    // Keep this sequence as it is: i, j, n and o, then the long t, then l and m;
                    // sorting the reads by field name would misread the parcel.
                    strategyBean.i = parcel.readByte() == 1;
                    strategyBean.j = parcel.readByte() == 1;
                    strategyBean.n = parcel.readByte() == 1;
                    strategyBean.o = parcel.readByte() == 1;
                    strategyBean.t = parcel.readLong();
                    strategyBean.l = parcel.readByte() == 1;
                    strategyBean.m = parcel.readByte() == 1;
                    strategyBean.p = parcel.readLong();
                    strategyBean.v = parcel.readInt();
                    strategyBean.w = parcel.readLong();
                    strategyBean.x = parcel.readLong();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return strategyBean;
            case 3: // CrashDetailBean
                // No try wraps these reads, so a failed read propagates out of createFromParcel
                // instead of returning a partial bean.
                CrashDetailBean crashDetailBean = new CrashDetailBean(0);
                crashDetailBean.a = -1L;
                crashDetailBean.b = 0;
                // The random id is a default only: c is always replaced by the string read next,
                // which may itself be null.
                crashDetailBean.c = UUID.randomUUID().toString();
                crashDetailBean.d = false;
                crashDetailBean.e = "";
                crashDetailBean.f = "";
                crashDetailBean.g = "";
                crashDetailBean.i = null;
                crashDetailBean.j = null;
                crashDetailBean.l = false;
                crashDetailBean.r = false;
                crashDetailBean.t = 0;
                crashDetailBean.m = "";
                crashDetailBean.n = "";
                crashDetailBean.o = "";
                crashDetailBean.p = "";
                crashDetailBean.q = "";
                crashDetailBean.y = -1L;
                crashDetailBean.s = null;
                crashDetailBean.z = 0;
                crashDetailBean.u = "";
                crashDetailBean.v = "";
                crashDetailBean.w = null;
                crashDetailBean.x = null;
                crashDetailBean.C = null;
                crashDetailBean.D = null;
                crashDetailBean.A = "";
                crashDetailBean.B = "";
                crashDetailBean.E = -1L;
                crashDetailBean.F = -1L;
                crashDetailBean.G = -1L;
                crashDetailBean.H = -1L;
                crashDetailBean.I = -1L;
                crashDetailBean.J = -1L;
                crashDetailBean.K = -1L;
                crashDetailBean.Q = -1L;
                crashDetailBean.R = -1L;
                crashDetailBean.L = "";
                crashDetailBean.M = "";
                crashDetailBean.N = "";
                crashDetailBean.O = "";
                crashDetailBean.P = "";
                crashDetailBean.S = -1L;
                crashDetailBean.T = false;
                crashDetailBean.U = null;
                crashDetailBean.V = null;
                crashDetailBean.W = -1;
                crashDetailBean.X = -1;
                crashDetailBean.Y = null;
                crashDetailBean.a0 = null;
                crashDetailBean.b0 = null;
                crashDetailBean.Z = null;
                crashDetailBean.aa = null;
                // The read order does not follow the field names; for example, i and j come late
                // through ap.g, and K, Q and R come last, after x.
                crashDetailBean.b = parcel.readInt();
                crashDetailBean.c = parcel.readString();
                crashDetailBean.d = parcel.readByte() == 1;
                crashDetailBean.e = parcel.readString();
                crashDetailBean.f = parcel.readString();
                crashDetailBean.g = parcel.readString();
                crashDetailBean.l = parcel.readByte() == 1;
                crashDetailBean.r = parcel.readByte() == 1;
                crashDetailBean.t = parcel.readInt();
                crashDetailBean.m = parcel.readString();
                crashDetailBean.n = parcel.readString();
                crashDetailBean.o = parcel.readString();
                crashDetailBean.p = parcel.readString();
                crashDetailBean.q = parcel.readString();
                crashDetailBean.y = parcel.readLong();
                crashDetailBean.s = parcel.readString();
                crashDetailBean.z = parcel.readInt();
                crashDetailBean.u = parcel.readString();
                crashDetailBean.v = parcel.readString();
                crashDetailBean.w = parcel.readString();
                crashDetailBean.D = ap.o(parcel);
                crashDetailBean.A = parcel.readString();
                crashDetailBean.B = parcel.readString();
                crashDetailBean.E = parcel.readLong();
                crashDetailBean.F = parcel.readLong();
                crashDetailBean.G = parcel.readLong();
                crashDetailBean.H = parcel.readLong();
                crashDetailBean.I = parcel.readLong();
                crashDetailBean.J = parcel.readLong();
                crashDetailBean.L = parcel.readString();
                crashDetailBean.M = parcel.readString();
                crashDetailBean.N = parcel.readString();
                crashDetailBean.O = parcel.readString();
                crashDetailBean.P = parcel.readString();
                crashDetailBean.S = parcel.readLong();
                crashDetailBean.T = parcel.readByte() == 1;
                crashDetailBean.U = ap.o(parcel);
                // i and j are the only fields read through ap.g, while the other helper-read
                // fields use ap.o, so the two helpers must not be swapped.
                crashDetailBean.i = ap.g(parcel);
                crashDetailBean.j = ap.g(parcel);
                crashDetailBean.W = parcel.readInt();
                crashDetailBean.X = parcel.readInt();
                crashDetailBean.Y = ap.o(parcel);
                crashDetailBean.a0 = ap.o(parcel);
                // createByteArray returns null when a null array was written, so b0 and C can end
                // up null.
                crashDetailBean.b0 = parcel.createByteArray();
                crashDetailBean.C = parcel.createByteArray();
                crashDetailBean.Z = parcel.readString();
                crashDetailBean.aa = parcel.readString();
                crashDetailBean.x = parcel.readString();
                crashDetailBean.K = parcel.readLong();
                crashDetailBean.Q = parcel.readLong();
                crashDetailBean.R = parcel.readLong();
                return crashDetailBean;
            default: // ResultReceiver
                ResultReceiver resultReceiver = new ResultReceiver();
                IResultReceiver receiver = null;
                IBinder binder = parcel.readStrongBinder();
                int stubValue = IResultReceiver.Stub.a;
                // A null strong binder skips both branches and leaves the receiver null.
                if (binder != null) {
                    // A non-null local interface means the binder lives in this process, so its
                    // IResultReceiver is used directly with no proxy.
                    IInterface localInterface = binder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
                    if (localInterface != null && localInterface instanceof IResultReceiver) {
                        receiver = (IResultReceiver) localInterface;
                    } else {
                        // Remote binder: wrap it in a proxy
                        android.support.v4.os.a_2 proxy = new android.support.v4.os.a_2();
                        receiver = proxy;
                        proxy.a = binder;
                    }
                }
                // The field ends up holding the local object, the proxy, or null, depending on the
                // binder read above.
                resultReceiver.a = receiver;
                return resultReceiver;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Uses the same selector as createFromParcel, so the array element type always matches the
        // objects that method creates; a negative size throws NegativeArraySizeException.
        switch (this.type) {
            case 0:
                return new UserInfoBean[i];
            case 1:
                return new PlugInBean[i];
            case 2:
                return new StrategyBean[i];
            case 3:
                return new CrashDetailBean[i];
            default:
                return new ResultReceiver[i];
        }
    }
}
