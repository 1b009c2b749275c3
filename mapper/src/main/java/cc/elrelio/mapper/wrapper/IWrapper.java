package cc.elrelio.mapper.wrapper;

import cc.elrelio.mapper.enums.SqlConstants;
import cc.elrelio.mapper.function.Do;

public interface IWrapper<W> extends SqlConstants {
    /**
     * 条件为 true 时执行给定操作
     *
     * @param condition 条件为 true 时执行
     * @param something 要执行的操作
     * @return 返回自身
     */
    W maybeDo(boolean condition, Do something);
}
