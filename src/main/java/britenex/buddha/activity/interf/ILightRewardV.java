package britenex.buddha.activity.interf;

import java.util.List;

import britenex.buddha.entity.DtoLightWelfare;

/**
 * Answer of LightRewardPresenter: the daily light welfare and whether renewal is open.
 */
public interface ILightRewardV {
    void onLightWelfare(List<DtoLightWelfare> list, boolean isOpenRenew);
}
