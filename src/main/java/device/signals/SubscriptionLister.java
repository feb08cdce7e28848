/*
 * Lists the subscription ids whose SIM is currently in service. getSubscriptionIds() first gathers
 * candidate ids from SubscriptionManager, taking one of two routes depending on whether every
 * permission in requiredPermissions is granted. It then builds a CellInfoReader for each candidate
 * through ScannerFactory and attaches a PhoneStateMonitor to it lazily. It keeps the ids whose
 * ServiceState is neither powered off nor out of service, in candidate order.
 */
package device.signals;

import android.content.Context;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class SubscriptionLister {
    /**
     * These permissions decide whether the active subscriptions can be listed directly.
     */
    public static final HashSet requiredPermissions = SetUtils.setOf(new Permission[]{Permission.READ_PHONE_STATE});
    public final Context context;

    public SubscriptionLister(Context context) {
        this.context = context;
    }

    public final ArrayList getSubscriptionIds() {
        // ids and inService start sized for two SIMs but grow as needed.
        ArrayList ids = new ArrayList(2);
        ArrayList inService = new ArrayList(2);
        ArrayList candidates = new ArrayList();
        SubscriptionManager subscriptionManager = (SubscriptionManager) this.context.getSystemService("telephony_subscription_service");
        if (subscriptionManager != null) {
            Context context2 = this.context;
            // The loop walks the required permissions. The first missing one switches to the
            // fallback branch, and getting through all of them takes the active-subscription
            // branch. Either branch breaks out, so at most one branch runs.
            Iterator it = requiredPermissions.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // all permissions granted: take the active subscriptions
                    List<SubscriptionInfo> activeSubscriptions = subscriptionManager.getActiveSubscriptionInfoList();
                    // A null list leaves no candidates, so an empty list is returned.
                    if (activeSubscriptions != null) {
                        for (SubscriptionInfo subscriptionInfo : activeSubscriptions) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                subscriptionInfo.getMccString();
                                subscriptionInfo.getMncString();
                            } else {
                                String.valueOf(subscriptionInfo.getMcc());
                                String.valueOf(subscriptionInfo.getMnc());
                            }
                            subscriptionInfo.getSimSlotIndex();
                            candidates.add(new IntValueBox(subscriptionInfo.getSubscriptionId()));
                        }
                    }
                    break;
                } else if (!PermissionChecker.hasPermission(context2, ((Permission) it.next()).permissionName)) {
                    // a permission is missing: take the default subscription and one from every other slot
                    int activeSubscriptionInfoCountMax = subscriptionManager.getActiveSubscriptionInfoCountMax();
                    // Without the permission, only the default subscription id is known directly.
                    int defaultSubscriptionId = SubscriptionManager.getDefaultSubscriptionId();
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Below Android Q the default subscription is assumed to be in slot 0. The
                    // per-slot scan below runs only on Q or later when more than one slot exists.
                    int slotIndex = sdkInt >= Build.VERSION_CODES.Q ? SubscriptionManager.getSlotIndex(defaultSubscriptionId) : 0;
                    candidates.add(new IntValueBox(defaultSubscriptionId));
                    if (sdkInt >= Build.VERSION_CODES.Q && activeSubscriptionInfoCountMax > 1) {
                        for (int i = 0; i < activeSubscriptionInfoCountMax; i++) {
                            // Each other slot adds the first of its ids that differs from the
                            // default, so at most one id per slot. With three slots, the default
                            // in slot 0 and slot 1 holding {5, 7}, only 5 is added; a slot
                            // returning null adds nothing.
                            if (i != slotIndex) {
                                int[] subscriptionIds = subscriptionManager.getSubscriptionIds(i);
                                if (subscriptionIds != null) {
                                    for (int subscriptionId : subscriptionIds) {
                                        if (subscriptionId != defaultSubscriptionId) {
                                            candidates.add(new IntValueBox(subscriptionId));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
        Iterator it2 = candidates.iterator();
        while (it2.hasNext()) {
            IntValueBox intValueBox = (IntValueBox) it2.next();
            // Each candidate gets its own reader built from its id. The TelephonyManager is
            // resolved the same way as in CellInfoReader.getCellInfos, where -1 means unscoped.
            CellInfoReader create = ScannerFactory.create(this.context, intValueBox.value);
            TelephonyManager telephonyManager = (TelephonyManager) create.context.getSystemService("phone");
            if (telephonyManager != null) {
                int scopedId = create.subscriptionId;
                if (scopedId != -1) {
                    telephonyManager = telephonyManager.createForSubscriptionId(scopedId);
                }
            } else {
                telephonyManager = null;
            }
            // The monitor is created once per reader and only when a TelephonyManager exists. A
            // reader without one yields no ServiceState.
            if (telephonyManager != null && create.cache == null) {
                create.cache = new PhoneStateMonitor(create.context, telephonyManager);
            }
            PhoneStateMonitor phoneStateMonitor = create.cache;
            ServiceState serviceState = null;
            if (phoneStateMonitor != null) {
                // The live service state is read only when all of PhoneStateMonitor's permissions
                // are granted. Otherwise, or if the query throws SecurityException, the monitor's
                // last recorded state is used.
                Context monitorContext = phoneStateMonitor.context;
                boolean granted = true;
                Iterator it4 = PhoneStateMonitor.requiredPermissions.iterator();
                while (it4.hasNext()) {
                    if (!PermissionChecker.hasPermission(monitorContext, ((Permission) it4.next()).permissionName)) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    try {
                        serviceState = phoneStateMonitor.telephonyManager.getServiceState();
                    } catch (SecurityException e) {
                        serviceState = phoneStateMonitor.getLastServiceState();
                    }
                } else {
                    serviceState = phoneStateMonitor.getLastServiceState();
                }
            }
            // An unknown state counts as powered off, so the id is dropped.
            int state = serviceState != null ? serviceState.getState() : ServiceState.STATE_POWER_OFF;
            // STATE_IN_SERVICE and STATE_EMERGENCY_ONLY pass, so a SIM limited to emergency calls
            // is still listed.
            if (!(state == ServiceState.STATE_POWER_OFF || state == ServiceState.STATE_OUT_OF_SERVICE)) {
                inService.add(intValueBox);
            }
        }
        // The boxed ids are unwrapped into Integers in the same order.
        Iterator it3 = inService.iterator();
        while (it3.hasNext()) {
            ids.add(Integer.valueOf(((IntValueBox) it3.next()).value));
        }
        return ids;
    }
}
