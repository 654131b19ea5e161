package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.MoneyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset amounts of the tip and rejoice grids, from the money_list resource. The second one is
 * the screens' default amount (28).
 */
public class MenuArrayUtils {
    private final Context context;

    public MenuArrayUtils(Context context) {
        this.context = context;
    }

    public List<MoneyBean> getMoneyList() {
        List<MoneyBean> list = new ArrayList<>();
        for (int money : context.getResources().getIntArray(R.array.money_list)) {
            list.add(new MoneyBean(money));
        }
        return list;
    }
}
