/*
 * Holds one report row built from a single configuration node. The constructor derives every field
 * once, through private helpers and setters, and ConfigAnalysisGenerator reads the fields through
 * getters. Most setters reject null, so the helpers substitute "" or bracketed placeholders. The
 * node itself is kept so the generator can filter on its kind, optionality and parent.
 */
package eb.tresos.oemas.tools.configanalysisgen;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.api.model.ImporterInfo;

import eb.tresos.oemapilib.DCtxts;
import eb.tresos.oemapilib.Modules;
import eb.tresos.oemapilib.Projects;
import eb.tresos.oemapilib.project.Project;

import java.util.Objects;

public class Entry {
	/**
	 * Custom attribute id whose first value becomes the split tag.
	 */
	private static final String ATTR_ID_SPLITTAG = "splittag";
	private String moduleType;
	private String configParameter;
	private String configValue;
	private String parameterType;
	private String importerType;
	private String importerName;
	private String splitTag;
	private String path;
	private DCtxt dctxt;

	/**
	 * setDctxt runs first, so a null node fails through requireNonNull before any helper reads it.
	 */
	public Entry(String moduleType, DCtxt dctxt) {
		setDctxt(dctxt);
		setModuleType(moduleType);
		setConfigParameter(dctxt.getName());
		setConfigValue(toValue(dctxt));
		setParameterType(dctxtToParameterType(dctxt));
		setImporterType(importerTypeToString(dctxt.any.getImporterInfo()));
		setImporterName(dctxt);
		setSplitTag(dctxtToSplitTag(dctxt));
		setPath(dctxt.getPath());
	}

	/**
	 * Returns the first attribute value only when the attribute is set and has at least one value;
	 * otherwise "".
	 */
	private String dctxtToSplitTag(DCtxt dctxt) {
		String[] splitTags = dctxt.any.getCustomAttributeValues(ATTR_ID_SPLITTAG);
		if (dctxt.any.isCustomAttributeValueSet(ATTR_ID_SPLITTAG) && null != splitTags && 0 != splitTags.length) {
			return splitTags[0];
		} else {
			return "";
		}
	}

	/**
	 * A kind-1 node (reported as "container") gets its short name only when its parent is kind 5
	 * ("list/map"); any other kind-1 node gets "". Other kinds evaluate XPath "." on the node, and
	 * a null result becomes "".
	 */
	private String toValue(DCtxt dctxt) {
		String value = null;
		if (1 == dctxt.any.getKind()) {
			DCtxt parent = dctxt.getParent();
			if (null != parent) {
				if (5 == parent.any.getKind()) {
					value = dctxt.getShortName();
				}
			}
		} else {
			value = dctxt.xpath.getValue(".");
		}

		if (null == value) {
			value = "";
		}

		return value;
	}

	/**
	 * Maps the node kind to the Node Type column; any kind outside 1 to 5 throws and aborts the
	 * whole generation.
	 */
	private static String dctxtToParameterType(DCtxt dctxt) {
		int kind = dctxt.getKind();
		switch (kind) {
		case 1:
			return "container";
		case 2:
			return "choice";
		case 3:
			return "variable";
		case 4:
			return "reference";
		case 5:
			return "list/map";
		default:
			throw new UnsupportedOperationException(
					String.format("DCtxt %s: kind %d not iplemented", dctxt.getPath(), kind));
		}
	}

	/**
	 * Labels the importer code exactly. 12 (4 plus 8) has its own label, but another combination
	 * such as 6 falls through to "(error)", as does any unlisted code.
	 */
	private static String importerTypeToString(int importerType) {
		String result = "(error)";
		switch (importerType) {
		case 2:
			result = "MANUAL_EDITED";
			break;
		case 4:
			result = "DEFAULT_VALUE";
			break;
		case 8:
			result = "CALCULATED";
			break;
		case 12:
			result = "CALCULATED_DEFAULT_VALUE";
			break;
		case 16:
			result = "PRE_CONFIGURED";
			break;
		case 32:
			result = "RECOMMENDED";
			break;
		case 64:
			result = "IMPORTED";
			break;
		case 0:
			result = "UNKNOWN_ORIGIN (error)";
			break;
		}
		return result;
	}

	public String getModuleType() {
		return moduleType;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = Objects.requireNonNull(moduleType);
	}

	public String getConfigParameter() {
		return configParameter;
	}

	/**
	 * Null is stored as "", so a nameless node still gives an empty cell.
	 */
	public void setConfigParameter(String configParameter) {
		this.configParameter = (null != configParameter) ? configParameter : "";
	}

	public String getImporterName() {
		return importerName;
	}

	/**
	 * Uses the same importer code as importerTypeToString. Code 16 reads the module's
	 * pre-configuration name and code 32 its recommended configuration name; a null name becomes
	 * "(unknown)". Any exception becomes "(message)", so a failed lookup never stops the report.
	 */
	public void setImporterName(DCtxt dctxt) {
		final int importerType = dctxt.any.getImporterInfo();
		String importerName;
		// 16: pre-configured
		if (16 == importerType) {
			final String moduleType = DCtxts.getModuleType(dctxt);
			final Project project = Projects.getProjectFromDctxt(dctxt);
			try {
				importerName = Modules.getModuleConfiguration(project, moduleType).getPreConfiguration();
				if (null == importerName) {
					importerName = "(unknown)";
				}
			} catch (Exception ex) {
				importerName = "(" + ex.getMessage() + ")";
			}
		// 32: recommended
		} else if (32 == importerType) {
			final String moduleType = DCtxts.getModuleType(dctxt);
			final Project project = Projects.getProjectFromDctxt(dctxt);
			try {
				importerName = Modules.getModuleConfiguration(project, moduleType).getRecommendedConfiguration();
				if (null == importerName) {
					importerName = "(unknown)";
				}
			} catch (Exception ex) {
				importerName = "(" + ex.getMessage() + ")";
			}
		} else {
			// Other codes use the importer name directly, or the data of every importer info when
			// no name is set. For example, data {a,b} and {c} give "(a,b)(c)", and infos with null
			// data are skipped.
			importerName = dctxt.any.getImporterName();
			if (null == importerName) {
				// Without an importer name, fall back to the data of the importer infos
				ImporterInfo[] importerInfos = dctxt.any.getImporterInfos();
				if (null == importerInfos) {
					importerName = "";
				} else {
					StringBuilder sb = new StringBuilder();
					for (ImporterInfo importerInfo : importerInfos) {
						String[] importerData = importerInfo.getData();
						if (null != importerData) {
							sb.append(String.format("(%s)", String.join(",", importerData)));
						}
					}
					importerName = sb.toString();
				}
			}
		}

		this.importerName = importerName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = Objects.requireNonNull(path);
	}

	/**
	 * Combines the same nine fields that equals compares, with null counted as 0, so equal entries
	 * hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((configParameter == null) ? 0 : configParameter.hashCode());
		result = prime * result + ((configValue == null) ? 0 : configValue.hashCode());
		result = prime * result + ((dctxt == null) ? 0 : dctxt.hashCode());
		result = prime * result + ((importerName == null) ? 0 : importerName.hashCode());
		result = prime * result + ((importerType == null) ? 0 : importerType.hashCode());
		result = prime * result + ((moduleType == null) ? 0 : moduleType.hashCode());
		result = prime * result + ((parameterType == null) ? 0 : parameterType.hashCode());
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		result = prime * result + ((splitTag == null) ? 0 : splitTag.hashCode());
		return result;
	}

	/**
	 * Two entries are equal only when all nine fields match, including the node itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Entry other = (Entry) obj;
		if (configParameter == null) {
			if (other.configParameter != null)
				return false;
		} else if (!configParameter.equals(other.configParameter))
			return false;
		if (configValue == null) {
			if (other.configValue != null)
				return false;
		} else if (!configValue.equals(other.configValue))
			return false;
		if (dctxt == null) {
			if (other.dctxt != null)
				return false;
		} else if (!dctxt.equals(other.dctxt))
			return false;
		if (importerName == null) {
			if (other.importerName != null)
				return false;
		} else if (!importerName.equals(other.importerName))
			return false;
		if (importerType == null) {
			if (other.importerType != null)
				return false;
		} else if (!importerType.equals(other.importerType))
			return false;
		if (moduleType == null) {
			if (other.moduleType != null)
				return false;
		} else if (!moduleType.equals(other.moduleType))
			return false;
		if (parameterType == null) {
			if (other.parameterType != null)
				return false;
		} else if (!parameterType.equals(other.parameterType))
			return false;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		if (splitTag == null) {
			if (other.splitTag != null)
				return false;
		} else if (!splitTag.equals(other.splitTag))
			return false;
		return true;
	}

	/**
	 * Includes every field and the node's own string form.
	 */
	@Override
	public String toString() {
		return "Entry [moduleType=" + moduleType + ", configParameter=" + configParameter + ", configValue="
				+ configValue + ", parameterType=" + parameterType + ", importerType=" + importerType
				+ ", importerName=" + importerName + ", splitTag=" + splitTag + ", path=" + path + ", dctxt=" + dctxt
				+ "]";
	}

	public String getImporterType() {
		return importerType;
	}

	public void setImporterType(String importerType) {
		this.importerType = Objects.requireNonNull(importerType);
	}

	public String getParameterType() {
		return parameterType;
	}

	/**
	 * Unlike most setters this one accepts null, but dctxtToParameterType either returns a label
	 * or throws.
	 */
	public void setParameterType(String parameterType) {
		this.parameterType = parameterType;
	}

	public DCtxt getDctxt() {
		return dctxt;
	}

	public void setDctxt(DCtxt dctxt) {
		this.dctxt = Objects.requireNonNull(dctxt);
	}

	public String getConfigValue() {
		return configValue;
	}

	/**
	 * toValue never returns null, so this check only guards direct callers.
	 */
	public void setConfigValue(String configValue) {
		this.configValue = Objects.requireNonNull(configValue);
	}

	public String getSplitTag() {
		return splitTag;
	}

	public void setSplitTag(String splitTag) {
		this.splitTag = Objects.requireNonNull(splitTag);
	}

}
