package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.entity.MoneyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Preset choices offered on the app's grids.
 */
public class MenuArrayUtils {
    /** Preset 随喜 and tip amounts in 券; the second, 28, is the one chosen at first. */
    private static final int[] MONEY = {8, 28, 68, 88, 168, 288};

    public MenuArrayUtils(Context context) {
    }

    public List<MoneyBean> getMoneyList() {
        List<MoneyBean> list = new ArrayList<>();
        for (int money : MONEY) {
            list.add(new MoneyBean(money));
        }
        return list;
    }
}
