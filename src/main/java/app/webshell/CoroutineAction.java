package app.webshell;

import K.O_2;

import c2.T_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/** Suspend block shared by several call sites; {@link #kind} selects the body that runs. */
public final class CoroutineAction extends K1.h_2 implements R1.p_2 {

    /**
     * Kinds: 0 looks up a validator, 1 checks a state, 2 checks for missing keys, 3 calls the
     * R1.l_2 argument, and any other value ties a lifecycle scope.
     */
    public final int kind;
    public Object result;
    public final Object argument;

    public CoroutineAction(Object value, I1.d_2 continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.argument = value;
    }

    /**
     * Runs a fresh copy from k with receiver stored in result. Kinds 3 and above discard n's value
     * and return Unit.
     */
    @Override
    public final Object h(Object receiver, Object completion) {
        switch (this.kind) {
            case 0:
                return ((CoroutineAction) k((I1.d_2) completion, (c2.v_2) receiver)).n(E1.v_2.a);
            case 1:
                return ((CoroutineAction) k((I1.d_2) completion, (O_2) receiver)).n(E1.v_2.a);
            case 2:
                return ((CoroutineAction) k((I1.d_2) completion, (P.b_2) receiver)).n(E1.v_2.a);
            case 3: {
                CoroutineAction action = (CoroutineAction) k((I1.d_2) completion, (P.b_2) receiver);
                kotlin.Unit unit = E1.v_2.a;
                action.n(unit);
                return unit;
            }
            default: {
                CoroutineAction action = (CoroutineAction) k((I1.d_2) completion, (c2.v_2) receiver);
                kotlin.Unit unit = E1.v_2.a;
                action.n(unit);
                return unit;
            }
        }
    }

    /**
     * Each call makes a new instance with the same argument, so every run keeps its own receiver
     * in result.
     */
    @Override
    public final I1.d_2 k(I1.d_2 continuation, Object result) {
        switch (this.kind) {
            case 0: {
                CoroutineAction action = new CoroutineAction((String) this.argument, continuation, 0);
                action.result = result;
                return action;
            }
            case 1: {
                CoroutineAction action = new CoroutineAction((O_2) this.argument, continuation, 1);
                action.result = result;
                return action;
            }
            case 2: {
                CoroutineAction action = new CoroutineAction((Set) this.argument, continuation, 2);
                action.result = result;
                return action;
            }
            case 3: {
                CoroutineAction action = new CoroutineAction((R1.l_2) this.argument, continuation, 3);
                action.result = result;
                return action;
            }
            default: {
                CoroutineAction action = new CoroutineAction((androidx.lifecycle.p_2) this.argument, continuation, 4);
                action.result = result;
                return action;
            }
        }
    }

    @Override
    public final Object n(Object objResult) {
        int i = this.kind;
        kotlin.Unit unit = E1.v_2.a;
        boolean z = true;
        Object target = this.argument;
        switch (i) {
            case 0: {
                E1.a_2.d(objResult);
                c2.v_2 scope = (c2.v_2) this.result;
                String url = (String) target;
                Object validator;
                // HEAD request; the ETag or Last-Modified header identifies the current version.
                try {
                    t2.p_2 client = (t2.p_2) HttpClients.client.getValue();
                    n1.w_2 builder = new n1.w_2(11);
                    builder.B(url);
                    builder.v("HEAD", null);
                    FileChooserState request = builder.b();
                    t2.s_2 response = new x2.h_2(client, request).e();
                    try {
                        int code = response.e;
                        // Only 2xx responses count. ETag wins over Last-Modified, and with neither
                        // header the result is null.
                        if (200 <= code && code < 300) {
                            validator = t2.s_2.a("ETag", response);
                            if (validator == null) {
                                validator = t2.s_2.a("Last-Modified", response);
                            }
                        } else {
                            validator = null;
                        }
                    } catch (Throwable th) {
                        S0.b_2.e(response, th);
                        throw th;
                    }
                    response.close();
                } catch (Throwable th) {
                    validator = E1.a_2.b(th);
                }
                // A Result.Failure produced by the catch is returned as null, not thrown.
                return !(validator instanceof kotlin.Result.Failure) ? validator : null;
            }
            case 1: {
                E1.a_2.d(objResult);
                O_2 state = (O_2) this.result;
                // True only when state is a K.c_2 whose a is not above the target's a.
                return Boolean.valueOf((state instanceof K.c_2) && state.a <= ((O_2) target).a);
            }
            case 2: {
                E1.a_2.d(objResult);
                Iterable keys = ((P.b_2) this.result).a().keySet();
                ArrayList keyNames = new ArrayList(F1.m_2.J(keys, 10));
                Iterator iterator = keys.iterator();
                while (iterator.hasNext()) {
                    keyNames.add(((P.d_2) iterator.next()).a);
                }
                Set set = (Set) target;
                // When set is O.k_2.a the answer stays true. An empty set gives false.
                if (set != O.k_2.a) {
                    // True when at least one requested key is not present yet.
                    boolean anyMissing = false;
                    for (Object key : set) {
                        if (!keyNames.contains((String) key)) {
                            anyMissing = true;
                            break;
                        }
                    }
                    z = anyMissing;
                }
                return Boolean.valueOf(z);
            }
            case 3:
                E1.a_2.d(objResult);
                ((R1.l_2) target).i((P.b_2) this.result);
                return unit;
            default: {
                E1.a_2.d(objResult);
                c2.v_2 scope = (c2.v_2) this.result;
                androidx.lifecycle.p_2 lifecycleScope = (androidx.lifecycle.p_2) target;
                androidx.lifecycle.w_2 lifecycle = lifecycleScope.b;
                // At or past INITIALIZED the scope registers with the lifecycle. An earlier state
                // cancels the scope's job, if it has one.
                if (lifecycle.d.compareTo(androidx.lifecycle.o_2.INITIALIZED) >= 0) {
                    lifecycle.a(lifecycleScope);
                } else {
                    T_2 job = (T_2) scope.f().k(c2.u.c);
                    if (job != null) {
                        job.c(null);
                    }
                }
                return unit;
            }
        }
    }
}
