package britenex.buddha.lifo.fragment;

import britenex.buddha.base.BaseFragment;

/**
 * The page of Buddha birthdays in the 宜/忌 lookup (made, not yet shown by its screen).
 */
public class BuddhaBirthdayFragment extends BaseFragment {
}
