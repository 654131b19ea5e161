/*
 * Holds the scalar fields of one evaluation entry, five ints and three strings, each behind a
 * getter/setter that stores the value unchanged; DtoEvalItemBean keeps one of these as its
 * Subject.
 */
package britenex.buddha.entity;

/**
 * Names java.io.Serializable in full instead of importing it; no serialVersionUID is declared, so
 * one is derived from the fields.
 */
public class DtoEvalSubBean implements java.io.Serializable {
    /**
     * "Id": 1,测评详情ID
     * "Answer": 'A',
     * "EvalId": 1,
     * "ItemTypeId": 1,答题类型
     * "Memo"：选项备注，
     * "Score": 1,分数
     * "Status": 1,
     * "Title":标题
     */
    private int Id, EvalId, ItemTypeId, Score, Status;
    /**
     * Answer is a String, so a value such as 'A' must be compared with equals; Memo and Title stay
     * null until set.
     */
    private String Answer, Memo, Title;

    public String getAnswer() {
        return Answer;
    }

    public int getEvalId() {
        return EvalId;
    }

    public int getId() {
        return Id;
    }

    public int getItemTypeId() {
        return ItemTypeId;
    }

    public String getMemo() {
        return Memo;
    }

    public int getScore() {
        return Score;
    }

    public int getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public void setEvalId(int evalId) {
        EvalId = evalId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setItemTypeId(int itemTypeId) {
        ItemTypeId = itemTypeId;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setScore(int score) {
        Score = score;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
