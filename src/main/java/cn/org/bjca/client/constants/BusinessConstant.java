package cn.org.bjca.client.constants;

/**
 * 
 * 
 *         <pre>
 * 客户端业务功能常量
 *         </pre>
 */
public class BusinessConstant {

	// 不支持的业务
	public static final int notSupportBusiness = 0;

	// *-------------------------------*
	// *-----------SVS业务-------------*
	// *-------------------------------*

	// 数据签名
	public static final int signData = 1;

	// 验证签名
	public static final int verifySignedData = 2;

	// 数据签名，P7格式 内部包含原文
	public static final int signDataByP7Attach = 3;

	// 验证签名，P7格式
	public static final int verifySignedDataByP7Attach = 4;

	// 数据xml签名
	public static final int signDataByXml = 5;

	// 验证xml签名
	public static final int verifySignedDataByXml = 6;

	// 数字签名文件
	public static final int signFile = 7;

	// 验证签名文件
	public static final int verifySignedFile = 8;

	// 获取服务器证书
	public static final int getServerCert = 9;

	// 获取证书信息
	public static final int getCertInfo = 10;

	// 获取证书指定的项
	public static final int getCertInfoByOid = 11;

	// 验证用户证书
	public static final int validateCert = 12;

	// 获取随机数
	public static final int genRandom = 13;

	// 对称加密
	public static final int symmEncryptData = 14;

	// 对称解密
	public static final int symmDecryptData = 15;

	// 获取P7签名的信息
	public static final int getP7SignatureInfo = 16;

	// 获取XML签名的信息
	public static final int getXMLSignatureInfo = 17;

	// 公钥加密
	public static final int pubKeyEncrypt = 18;

	// 私钥解密
	public static final int priKeyDecrypt = 19;

	// 生成时间戳请求
	public static final int createTimeStampRequest = 20;

	// 生成时间戳
	public static final int createTimeStamp = 21;

	// 根据原文生成时间戳
	public static final int createTSByOriginalData = 22;

	// 验证时间戳
	public static final int verifyTimeStamp = 23;

	// 获取时间戳中的信息
	public static final int getTimeStampInfo = 24;
	
	//生成时间戳(无证书版本)
	public static final int createTimeStampNoCert = 210;
	
	//根据证书验证时间戳
	public static final int verifyTimeStampByCert = 230;
	
	// 模板签章
	public static final int pdfSigneByTemplate = 25;

	// 按参数签章
	public static final int pdfSigneByParameter = 26;
	
	// 按加载事件签章
	public static final int pdfSigneByLoaderEvent = 27;

	// 信封加密
	public static final int encodeEnvelopedData = 30;

	// 信封解密
	public static final int decodeEnvelopedData = 31;

	// *-------------------------------*
	// *----------服务器管理业务--------*
	// *-------------------------------*

	// 关闭服务器
	public static final int shutdownServer = 1001;
	
	// 获取活动线程数  
	public static final int getActiveThreadNum = 1002;
	
	// 获取已完成任务数 
	public static final int getCompletedTaskNum = 1003;

	// *-------------------------------*
	// *-----------其他业务------------*
	// *-------------------------------*

	// 获取参数（java客户端）
	public static final int getProperties_java = 2001;

	// 获取参数（c客户端）
	public static final int getProperties_c = 2002;

	// 验证签名和证书
	public static final int verifySignedDataAndcert = 2003;

	// 数据签名，P7分离格式
	public static final int signDataByP7Detach = 2004;

	// 验证签名，P7分离格式
	public static final int verifySignedDataByP7Detach = 2005;

	// 带时间戳的数字签名
	public static final int signDataAndTime = 2006;

	// 保存证书到服务器
	public static final int saveCert = 3001;

	// 获取证书
	public static final int getCert = 3002;

	// 判断证书是否存在
	public static final int containsCert = 3003;

	// 根据证书序列号验证签名
	public static final int verifySignatureByCertSN = 3004;

	// 验证证书的状态，如果可信后保存到服务器
	public static final int validateAndSaveCert = 3005;

	// 根据证书序列号验证签名数据
	public static final int verifySignedDataByCertSN = 3006;

	// 获取所有证书
	public static final int getAllCert = 3007;

	// 删除证书
	public static final int deleteCert = 3008;

	// 获取所有待定证书
	public static final int getAllTempCert = 3009;

	// 删除待定证书
	public static final int deleteTempCert = 3010;

	// 数据签名，返回全部信息
	public static final int signDataReAllInfo = 4001;

	// 根据全部信息验证签名
	public static final int verifySignedDataByAllInfo = 4002;

	// 更新密钥和证书
	public static final int updateKeyCert = 5001;

	// 保存密钥证书信息
	public static final int saveKeyCertInfo = 5002;

	// 获取所有待定密钥证书信息
	public static final int getAllTempKeyCertInfo = 5003;

	// 删除待定密钥证书信息
	public static final int deleteTempKeyCertInfo = 5004;
}
