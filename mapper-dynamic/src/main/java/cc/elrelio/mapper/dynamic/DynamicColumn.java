package cc.elrelio.mapper.dynamic;

import cc.elrelio.mapper.common.util.StringUtils;
import cc.elrelio.mapper.provider.entity.Column;
import lombok.SneakyThrows;

public class DynamicColumn extends Column {
	private String fieldName;
	private String columnType;
	
	// Derived from the column name, not from the stored fieldName
	public String fieldName(){
		return StringUtils.toCamelhumpCase(column.toLowerCase());
	};
	@SneakyThrows
	public Class<?> javaType(){
		return Class.forName(columnType);
	};
	public String property(String prefix){
		return prefix+ fieldName();
	}

	@Override
	public String notEmptyTest(String prefix) {
		// A columnType of "string", in any case, or java.lang.String also excludes the empty string.
		if(columnType.equalsIgnoreCase("string") || columnType.equals(String.class.getName())){
			return notNullTest(prefix)+" and "+property(prefix)+" != '' ";
		}else{
			return notNullTest(prefix);
		}
	}
	
	public DynamicColumn fieldName(final String fieldName) {
		this.fieldName = fieldName;
		return this;
	}
	public String columnType() {
		return columnType;
	}
	public DynamicColumn columnType(final String columnType) {
		this.columnType = columnType;
		return this;
	}
	
	
}
