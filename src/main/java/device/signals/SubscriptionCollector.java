/*
 * Gathers cell records from every subscription id into one list without duplicates, leaving out
 * records whose connection status is None.
 */
package device.signals;

import android.content.Context;

import java.util.ArrayList;

public final class SubscriptionCollector {
    public final Context context;

    public SubscriptionCollector(Context context) {
        this.context = context;
    }

    public final ArrayList collectSubscriptions() {
        ArrayList result = new ArrayList();

        // Each subscription id gets its own scanner from ScannerFactory.
        for (int subscriptionId : (ArrayList<Integer>) new SubscriptionLister(context).getSubscriptionIds()) {
            ArrayList<CellRecord> subList = (ArrayList<CellRecord>) ScannerFactory.create(context, subscriptionId).getCellInfos();

            for (CellRecord cell : subList) {
                // contains relies on CellRecord equality, so a cell reported under two
                // subscriptions appears once.
                if (result.contains(cell))
                    continue;
                if (((CellInfoRecord) cell).connectionStatus == ConnectionStatus.None)
                    continue;
                result.add(cell);
            }
        }
        return result;
    }
}
