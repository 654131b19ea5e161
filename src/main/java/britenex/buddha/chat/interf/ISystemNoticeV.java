package britenex.buddha.chat.interf;

import java.util.List;

import britenex.buddha.entity.DtoSysMessage;

/** The notice list: each answer of the server, the list after it, and the failures. */
public interface ISystemNoticeV {
    void onNoticeLoaded(boolean isSuccess, int statusCode, int total, String error);

    /** @param noMore true when every notice is loaded */
    void onNoticeListLoaded(List<DtoSysMessage> messages, boolean noMore);

    /** The server refused the request or did not answer. */
    void onNoticeFailed();

    /** The answer could not be read. */
    void onNoticeError();
}
