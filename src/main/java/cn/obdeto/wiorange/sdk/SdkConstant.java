package cn.obdeto.wiorange.sdk;

/**
 * 常量
 *
 */
public class SdkConstant {
	
	/**人工热线电话*/
	public static final String PHONE = "400-000-0000";
	

}
