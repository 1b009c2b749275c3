package cc.elrelio.mapper.conditions;

import java.io.Serializable;

/**
 * <p> sql 高阶查询函数 </p>
 *
 */
public interface Func<W, R> extends Serializable {

    /**
     * SUM 函数
     *
     * @param column Field
     * @return 处理后的值
     */
    W sum(R column);

    /**
     * MAX 函数
     *
     * @param column Field
     * @return 处理后的值
     */
    W max(R column);

    /**
     * AVG 函数
     *
     * @param column Field
     * @return 处理后的值
     */
    W avg(R column);

    /**
     * MIN 函数
     *
     * @param column Field
     * @return 处理后的值
     */
    W min(R column);

    /**
     * LOWER 函数
     *
     * @param column Field
     * @return 处理后的值
     */
    W lower(R column);

    /**
     * UPPER 函数
     *
     * @param column Field
     * @return 处理后的值
     */
    W upper(R column);

    /**
     * REPLACE(column,X,Y) 函数
     * 替换掉字段值里的某字符串
     *
     * @param column      Field
     * @param searchStr   将被替换的字符串
     * @param replacement 替换后的字符串
     * @return 处理后的值
     */
    W replace(R column, String searchStr, String replacement);

    /**
     * length 函数
     *
     * @param column Field
     * @return 处理后的值
     */
    W length(R column);

    /**
     * round 函数，保留 scale 位小数
     *
     * @param column Field
     * @param scale  精度
     * @return 处理后的值
     */
    W round(R column, Integer scale);

    /**
     * trim 函数
     * 去掉某一个字段的空格
     *
     * @param column Field
     * @return W
     */
    W trim(R column);
}
