/*
 * Gathers the constants used across this package: icon and grid sizes, small integer codes, string
 * keys, and tables of Android drawable and raw resource ids. Every field belongs to one interface,
 * so each is implicitly public, static and final, and any class can read them by name or by
 * implementing the interface. FOXIANG_IMAGES, FOXIANG_IMAGE_GROUPS and FOXIANG_NAME_GROUPS each
 * hold 26 rows in the same order, so one index selects matching entries from all three. There are
 * no methods and no instance state. The array references are final, but their elements can still
 * be written, and every reader would see such a write.
 */
package britenex.buddha.fotang.constants;

import britenex.buddha.R;

public interface FoTangConstants {

    /**
     * Width, height and ICON_SIZE all hold 120, so they are separate names for one value; changing
     * one of them alone makes them disagree.
     */
    int ICON_WIDTH = 120;
    int ICON_HEIGHT = 120;

    int ICON_SIZE = 120;

    int SLOT_COUNT = 3;

    /**
     * Together, 4 rows by 5 columns make 20 cells, which are indices 0 to 19 when counted from
     * START_INDEX in steps of STEP.
     */
    int ROW_COUNT = 4;
    int COLUMN_COUNT = 5;

    int START_INDEX = 0;
    int STEP = 1;

    /**
     * These count from 1 while START_INDEX is 0, so used as array indices FIRST_INDEX reads the
     * second element and SEVENTH_INDEX reads the eighth.
     */
    int FIRST_INDEX = 1;
    int SECOND_INDEX = 2;

    int THIRD_INDEX = 3;
    int FOURTH_INDEX = 4;
    int FIFTH_INDEX = 5;
    int SIXTH_INDEX = 6;
    int SEVENTH_INDEX = 7;

    /**
     * String constants are interned literals, but strings built at runtime still need equals
     * rather than == to match them.
     */
    String REPLACE = "replace";

    /**
     * The OPTION values are all distinct (26, 27, 31 and 40 to 48), so they can share one switch
     * as case labels. As compile-time constants they are copied into the classes that use them,
     * and those classes must be recompiled after a change.
     */
    int OPTION_26 = 26;
    int OPTION_27 = 27;
    String HOME = "home";
    int OPTION_31 = 31;
    String TYPE = "type";

    int OPTION_40 = 40;

    String LIFO_ONE = "lifo_one";

    int OPTION_41 = 41;

    /**
     * ONE, ONE_B, ONE_C and ONE_D all equal 1, and THREE/THREE_B and FOUR/FOUR_B repeat values
     * too, so no two names with the same value can label cases in the same switch.
     */
    int ONE = 1;

    int OPTION_42 = 42;

    int OPTION_47 = 47;

    int OPTION_44 = 44;

    int OPTION_48 = 48;

    int TWO = 2;
    int OPTION_45 = 45;

    int THREE = 3;

    int OPTION_46 = 46;

    int FOUR = 4;
    int OPTION_43 = 43;
    int FIVE = 5;
    int ONE_B = 1;
    int ZERO = 0;
    int ONE_C = 1;
    int ONE_D = 1;
    int THREE_B = 3;
    int FOUR_B = 4;

    /**
     * SIZE_720 and SIZE_720_B are independent names with equal values, so editing one leaves the
     * other at 720.
     */
    int SIZE_240 = 240;
    int SIZE_720 = 720;
    int SIZE_720_B = 720;

    /**
     * Holds 26 drawable ids. Entry i equals the single element of FOXIANG_IMAGE_GROUPS[i], so
     * either table can be indexed with the same position; for example, index 1 is
     * foxiang_shijiamouni1 in both.
     */
    int[] FOXIANG_IMAGES = {R.drawable.xiuxing_foxiang_default_gd, R.drawable.foxiang_shijiamouni1,
            R.drawable.foxiang_amituofo1, R.drawable.foxiang_yaoshi1, R.drawable.foxiang_milefo1,
            R.drawable.foxiang_darirulai1,
            R.drawable.foxiang_wenshu1, R.drawable.foxiang_puxian1,R.drawable.foxiang_guangyin1,R.drawable.foxiang_zhunti1
            ,R.drawable.foxiang_dizang1,
            R.drawable.foxiang_dashizhi1,R.drawable.foxiang_xukongzang1,
            R.drawable.foxiang_weituo1,
            R.drawable.foxiang_budongzun1,R.drawable.foxiang_mazu1,
            R.drawable.foxiang_jialan1,R.drawable.foxiang_caibao1,
            R.drawable.foxiang_caishen1,
            R.drawable.qianshouguanyin, R.drawable.foxiang_daxiongbaodian,R.drawable.foxiang_dongfangsansheng,
            R.drawable.foxiang_huayansansheng, R.drawable.foxiang_sanbaofo, R.drawable.foxiang_posuosansheng,
            R.drawable.foxiang_xifangsansheng
    };

    /**
     * Every row here has exactly one element, even where the matching row of FOXIANG_NAME_GROUPS
     * lists three names, so row[0] is the only valid read.
     */
    int[][] FOXIANG_IMAGE_GROUPS = {
            {R.drawable.xiuxing_foxiang_default_gd},
            {R.drawable.foxiang_shijiamouni1},
            {R.drawable.foxiang_amituofo1},
            {R.drawable.foxiang_yaoshi1},
            {R.drawable.foxiang_milefo1},
            {R.drawable.foxiang_darirulai1},
            {R.drawable.foxiang_wenshu1},
            {R.drawable.foxiang_puxian1},
            {R.drawable.foxiang_guangyin1},
            {R.drawable.foxiang_zhunti1},
            {R.drawable.foxiang_dizang1},
            {R.drawable.foxiang_dashizhi1},
            {R.drawable.foxiang_xukongzang1},
            {R.drawable.foxiang_weituo1},
            {R.drawable.foxiang_budongzun1},
            {R.drawable.foxiang_mazu1},
            {R.drawable.foxiang_jialan1},
            {R.drawable.foxiang_caibao1},
            {R.drawable.foxiang_caishen1},
            {R.drawable.qianshouguanyin},
            {R.drawable.foxiang_daxiongbaodian},
            {R.drawable.foxiang_dongfangsansheng},
            {R.drawable.foxiang_huayansansheng},
            {R.drawable.foxiang_sanbaofo},
            {R.drawable.foxiang_posuosansheng},
            {R.drawable.foxiang_xifangsansheng},
    };

    /**
     * Rows 1 to 19 hold three names, while row 0 and rows 20 to 25 hold one, so reading index 1 or
     * 2 of a row needs a length check first. The first name in each row equals the drawable's
     * resource name at the same index of FOXIANG_IMAGES, except row 19, whose names begin with
     * qsguanyin.
     */
    String[][] FOXIANG_NAME_GROUPS = {
            {"xiuxing_foxiang_default_gd"},
            {"foxiang_shijiamouni1", "shijiamouni2", "shijiamouni3"},
            {"foxiang_amituofo1", "amituofo2", "amituofo3"},
            {"foxiang_yaoshi1", "yaoshi2", "yaoshi3"},
            {"foxiang_milefo1", "milefo2", "milefo3"},
            {"foxiang_darirulai1", "darirulai2", "darirulai3"},
            {"foxiang_wenshu1", "wenshu2", "wenshu3"},
            {"foxiang_puxian1", "puxian2", "puxian3"},
            {"foxiang_guangyin1", "guangyin2", "guangyin3"},
            {"foxiang_zhunti1", "zhunti2", "zhunti3"},
            {"foxiang_dizang1", "dizang2", "dizang3"},
            {"foxiang_dashizhi1", "dashizhi2", "dashizhi3"},
            {"foxiang_xukongzang1", "xukongzang2", "xukongzang3"},
            {"foxiang_weituo1", "weituo2", "weituo3"},
            {"foxiang_budongzun1", "budongzun2", "budongzun3"},
            {"foxiang_mazu1", "mazu2", "mazu3"},
            {"foxiang_jialan1", "jialan2", "jialan3"},
            {"foxiang_caibao1", "caibao2", "caibao3"},
            {"foxiang_caishen1", "caishen2", "caishen3"},
            {"qsguanyin1", "qsguanyin2", "qsguanyin3"},
            {"foxiang_daxiongbaodian"},
            {"foxiang_dongfangsansheng"},
            {"foxiang_huayansansheng"},
            {"foxiang_sanbaofo"},
            {"foxiang_posuosansheng"},
            {"foxiang_xifangsansheng"},
    };


    /**
     * Index 1 is the xiaozai drawable and index 2 the pingan one, the reverse of XIUXING_IMAGES,
     * so an index taken from one table selects a different image in the other. Some ids occur at
     * more than one position, so a reverse lookup such as indexOf finds only the first.
     */
    int[] HALL_IMAGES = {R.drawable.xiuxing_xiang, R.drawable.xiuxing_xiang_xiaozai, R.drawable.xiuxing_xiang_pingan,
            R.drawable.xiuxing_xiang_zengcai, R.drawable.xiuxing_xiang_haoyun, R.drawable.xiuxing_xiang_tianshou,
            R.drawable.xiuxing_xiang_qiuzi, R.drawable.xiuxing_xiang_shantan,

            R.drawable.xiuxing_fruit_chengzi, R.drawable.xiuxing_fruit_apple, R.drawable.xiuxing_fruit_lizhi,
            R.drawable.xiuxing_fruit_taozi, R.drawable.xiuxing_fruit_putao, R.drawable.xiuxing_fruit_renshen,
            R.drawable.xiuxing_fruit_yintao, R.drawable.xiuxing_huolongguo, R.drawable.xiuxing_fruit_fotou,
            R.drawable.xiuxing_huaping_tanhua, R.drawable.xiuxing_huaping_hehua, R.drawable.xiuxing_huaping_jidanhua,
            R.drawable.xiuxing_huaping_mantuoluo, R.drawable.xiuxing_huaping_wenshu, R.drawable.xiuxing_huaping_yulan,
            R.drawable.xiuxing_miangui, R.drawable.xiuxing_zhutai_1, R.drawable.cup_has_tea,

            R.drawable.xiuxing_xiang_fugui,
            R.drawable.xiuxing_xiang_type9, R.drawable.excess_gold_btn,
            R.drawable.excess_car_btn, R.drawable.excess_house_btn,
            R.drawable.xiuxing_xiang_tianshou,R.drawable.xiuxing_xiang_fugui3,
            R.drawable.yellow_paper,
            R.drawable.money, R.drawable.excess_gold,
            R.drawable.excess_car, R.drawable.excess_house,
            R.drawable.excess_gold_btn, R.drawable.excess_car_btn,

            R.drawable.hall_xiang_pingan2, R.drawable.hall_xiang_xiaozai2,
            R.drawable.hall_xiang_zengcai2, R.drawable.hall_xiang_fugui2,
            R.drawable.hall_xiang_zengshou2, R.drawable.hall_xiang_chanhui2,
            R.drawable.hall_xiang_zhihui2, R.drawable.hall_xiang_haoyun2,
            R.drawable.hall_xiang_qiuzi2,
            R.drawable.white_rose, R.drawable.lily, R.drawable.chrysanthemum, R.drawable.carnations, R.drawable.gardenia,

            R.drawable.hall_fruit_apple, R.drawable.hall_fruit_chengzi, R.drawable.hall_fruit_fotou,
            R.drawable.hall_fruit_lizhi, R.drawable.hall_fruit_taozi, R.drawable.hall_fruit_putao,

            R.drawable.excess_house_btn,R.drawable.money, R.drawable.excess_gold,
            R.drawable.successful_light, R.drawable.married_light,
            R.drawable.money_light, R.drawable.peace_light
    };

    /**
     * Each drawable appears twice in a row, so indices 2k and 2k+1 give the same background. For
     * example, index 5 gives 5 / 2 = 2, the third distinct image, chi_bg.
     */
    int[] BG_IMAGES = {R.drawable.greedy_bg, R.drawable.greedy_bg, R.drawable.chen_bg, R.drawable.chen_bg, R.drawable.chi_bg, R.drawable.chi_bg, R.drawable.pressure_bg
            , R.drawable.pressure_bg, R.drawable.anxiety_bg, R.drawable.anxiety_bg, R.drawable.depression_bg, R.drawable.depression_bg};

    /**
     * Holds 24 drawable ids, and its order differs from the start of HALL_IMAGES, so the two
     * tables are not indexed in parallel.
     */
    int[] XIUXING_IMAGES = {R.drawable.xiuxing_xiang, R.drawable.xiuxing_xiang_pingan,
            R.drawable.xiuxing_xiang_xiaozai, R.drawable.xiuxing_xiang_zengcai,
            R.drawable.xiuxing_xiang_haoyun, R.drawable.xiuxing_xiang_tianshou,
            R.drawable.xiuxing_xiang_qiuzi, R.drawable.xiuxing_xiang_shantan,

            R.drawable.xiuxing_fruit_chengzi,  R.drawable.xiuxing_fruit_apple,

            R.drawable.xiuxing_huolongguo, R.drawable.xiuxing_fruit_taozi,
            R.drawable.xiuxing_fruit_putao, R.drawable.xiuxing_fruit_lizhi,
            R.drawable.xiuxing_fruit_yintao, R.drawable.xiuxing_fruit_renshen,
            R.drawable.xiuxing_fruit_fotou,
            R.drawable.xiuxing_huaping_hehua,R.drawable.xiuxing_huaping_huangjiang,
            R.drawable.xiuxing_huaping_jidanhua,R.drawable.xiuxing_miangui,R.drawable.xiuxing_huaping_yulan,
            R.drawable.xiuxing_huaping_mantuoluo,R.drawable.xiuxing_huaping_wenshu};

    /**
     * Each XIANG_ array holds exactly two drawables, so the only valid indices are 0 and 1.
     */
    int[] XIANG_PINGAN_IMAGES = {R.drawable.xiuxing_xiang_pingan1, R.drawable.xiuxing_xiang_pingan2};

    int[] XIANG_HAOYUN_IMAGES = {R.drawable.xiuxing_xiang_haoyun1, R.drawable.xiuxing_xiang_haoyun2};

    int[] XIANG_TIANSHOU_IMAGES = {R.drawable.xiuxing_xiang_tianshou1, R.drawable.xiuxing_xiang_tianshou2};

    int[] XIANG_XIAOZAI_IMAGES = {R.drawable.xiuxing_xiang_xiaozai1, R.drawable.xiuxing_xiang_xiaozai2};

    int[] XIANG_SHANTAN_IMAGES = {R.drawable.xiuxing_xiang_shantan1, R.drawable.xiuxing_xiang_shantan2};

    int[] XIANG_QIUZI_IMAGES = {R.drawable.xiuxing_xiang_qiuzi1, R.drawable.xiuxing_xiang_qiuzi2};

    int[] XIANG_ZENGCAI_IMAGES = {R.drawable.xiuxing_xiang_zengcai1, R.drawable.xiuxing_xiang_zengcai2};

    int[] XIANG_FUGUI_IMAGES = {R.drawable.xiuxing_xiang_fugui1, R.drawable.xiuxing_xiang_fugui2};

    int[] XIANG_TYPE9_IMAGES = {R.drawable.xiuxing_xiang_type9_1, R.drawable.xiuxing_xiang_type9_2};

    /**
     * Contains the same two ids as XIANG_TIANSHOU_IMAGES but is a separate array object, so
     * writing an element of one leaves the other unchanged.
     */
    int[] XIANG_TIANSHOU_IMAGES_2 = {R.drawable.xiuxing_xiang_tianshou1, R.drawable.xiuxing_xiang_tianshou2};

    /**
     * Like the XIANG_ pairs, each HALL_ array has exactly two entries: at index 0 the base
     * drawable, and at index 1 the drawable whose name ends in 1.
     */
    int [] HALL_PINGAN_IMAGES = {R.drawable.hall_xiang_pingan, R.drawable.hall_xiang_pingan1};

    int [] HALL_HAOYUN_IMAGES = {R.drawable.hall_xiang_haoyun, R.drawable.hall_xiang_haoyun1};

    int [] HALL_ZENGSHOU_IMAGES = {R.drawable.hall_xiang_zengshou, R.drawable.hall_xiang_zengshou1};

    int [] HALL_XIAOZAI_IMAGES = {R.drawable.hall_xiang_xiaozai, R.drawable.hall_xiang_xiaozai1};

    int [] HALL_CHANHUI_IMAGES = {R.drawable.hall_xiang_chanhui, R.drawable.hall_xiang_chanhui1};

    int [] HALL_QIUZI_IMAGES = {R.drawable.hall_xiang_qiuzi, R.drawable.hall_xiang_qiuzi1};

    int [] HALL_ZENGCAI_IMAGES = {R.drawable.hall_xiang_zengcai, R.drawable.hall_xiang_zengcai1};

    int [] HALL_FUGUI_IMAGES = {R.drawable.hall_xiang_fugui, R.drawable.hall_xiang_fugui1};

    int [] HALL_ZHIHUI_IMAGES = {R.drawable.hall_xiang_zhihui, R.drawable.hall_xiang_zhihui1};

    /**
     * Holds the same ids as HALL_ZENGSHOU_IMAGES in a separate array object, so the two can be
     * changed independently.
     */
    int [] HALL_ZENGSHOU_IMAGES_2 = {R.drawable.hall_xiang_zengshou, R.drawable.hall_xiang_zengshou1};

    /**
     * Has 26 entries, as many as FOXIANG_IMAGES. Entry 0 is 0, a value Android never assigns as a
     * resource id, so callers must check for it before passing an entry to a raw-resource loader.
     */
    int[] MUSIC_IDS = {0, R.raw.buddha_music_8, R.raw.buddha_music_9, R.raw.buddha_music_10, R.raw.buddha_music_11, R.raw.buddha_music_12, R.raw.buddha_music_13, R.raw.buddha_music_14
            , R.raw.buddha_music_15, R.raw.buddha_music_17, R.raw.buddha_music_18, R.raw.buddha_music_19, R.raw.buddha_music_20, R.raw.buddha_music_21, R.raw.buddha_music_25, R.raw.buddha_music_32
            , R.raw.buddha_music_22, R.raw.buddha_music_27,R.raw.caishen,R.raw.qianshouguanyin,
            R.raw.buddha_music_33, R.raw.buddha_music_34, R.raw.buddha_music_35, R.raw.buddha_music_36
            , R.raw.buddha_music_37, R.raw.buddha_music_38};

  /**
   * The C-style brackets declare the same int[] type as elsewhere. It holds three raw ids, so the
   * valid indices are 0 to 2.
   */
  int BGM_IDS[] = {R.raw.fotang_bgm1,R.raw.fotang_bgm2,R.raw.fotang_bgm3};
}
