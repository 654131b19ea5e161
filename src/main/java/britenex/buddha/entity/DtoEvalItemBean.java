/*
 * Pairs a DtoEvalSubBean (Subject) with a list of DtoEvalSubItemsBean entries (SubItem); both
 * start non-null, and getList/setList read and replace SubItem by reference despite the different
 * name.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DtoEvalItemBean implements Serializable {
    private List<DtoEvalSubItemsBean> SubItem = new ArrayList<>();
    private DtoEvalSubBean Subject = new DtoEvalSubBean();

    public List<DtoEvalSubItemsBean> getList() {
        return SubItem;
    }

    public DtoEvalSubBean getSubject() {
        return Subject;
    }

    public void setList(List<DtoEvalSubItemsBean> list) {
        SubItem = list;
    }

    public void setSubject(DtoEvalSubBean subject) {
        Subject = subject;
    }
}
