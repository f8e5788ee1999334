package unnamed;

/**
 * 页面共用的常量（BaseFragment、BaseListFragment 和 BaseDialog 实现此接口）。
 */
public interface CommonConstants {

	/** Log tag of the pages that do not name their own. */
	String TAG = "Stone";

	/** Result code of a page that finished its job (as Activity.RESULT_OK). */
	int RESULT_OK = -1;
}
