/*
 * Writes a semicolon-separated report, ConfigAnalysis.csv, with one row for each existing
 * configuration node of every module type in the project. generate asks getEntries for one Entry
 * per node, sorted by path within each module, and filters out some of them. It then passes the
 * rest to writeCsv, which prints a header and one row per entry. Each of the eight columns is
 * switched on by a boolean parameter under the ConfigAnalysis module's Columns container, read by
 * isEnabled. A column that is switched off keeps its header and gets empty cells, so column
 * positions never shift.
 */
package eb.tresos.oemas.tools.configanalysisgen;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.generator.api.generator.CodeGeneratorContext;
import dreisoft.tresos.generator.api.generator.GeneratorWriter;
import dreisoft.tresos.generator.api.generator.ICodeGenerator2;
import dreisoft.tresos.generator.api.generator.ParameterSet;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.oemapilib.DCtxts;
import eb.tresos.oemapilib.Modules;
import eb.tresos.oemapilib.XPath;
import eb.tresos.oemapilib.project.Project;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;

public class ConfigAnalysisGenerator implements ICodeGenerator2 {
	/**
	 * Written into disabled columns so every row keeps the same number of separators as the
	 * header.
	 */
	private static final String OUTPUT_NO_VALUE = "";
	/**
	 * XPath root of this generator's own settings, where the column switches live.
	 */
	private static final String XPATH_MODULE_BASE = "as:modconf('ConfigAnalysis')";

	/**
	 * The only mode, offered by getAvailableModes and returned as the default.
	 */
	private static final String GENERATE_DOC = "generate_doc";

	// Column headers
	private static final String COLUMN_PARAMETER_NAME = "Parameter";
	private static final String COLUMN_MODULE_TYPE = "Module Type";
	private static final String COLUMN_SPLIT_TAG = "Split Tag";
	private static final String COLUMN_IMPORTER_INSTANCE = "Importer Name";
	private static final String COLUMN_IMPORTER_TYPE = "Importer Type";
	private static final String COLUMN_CONFIG_NODE_TYPE = "Node Type";
	private static final String COLUMN_PARAMETER_VALUE = "Value";
	private static final String COLUMN_AUTOSAR_PATH = "Path";

	/**
	 * Parameter names under Columns; each gates the column whose header sits at the same position
	 * in writeCsv's arrays.
	 */
	private static final String CONFIG_AUTOSAR_PATH = "AutosarPath";
	private static final String CONFIG_PARAMETER_VALUE = "ParameterValue";
	private static final String CONFIG_CONFIG_NODE_TYPE = "ConfigNodeType";
	private static final String CONFIG_IMPORTER_TYPE = "ImporterTypeId";
	private static final String CONFIG_IMPORTER_INSTANCE = "ImporterInstanceId";
	private static final String CONFIG_SPLIT_TAG = "SplitTag";
	private static final String CONFIG_MODULE_TYPE = "ModuleType";
	private static final String CONFIG_PARAMETER_NAME = "ParameterName";

	@Override
	public String[] getAvailableModes(ParameterSet parameters) {
		return new String[] { GENERATE_DOC };
	}

	@Override
	public String getDefaultMode() {
		return GENERATE_DOC;
	}

	/**
	 * Performs no checks, so nothing is ever reported to operationStatus.
	 */
	@Override
	public void verifySystemModel(CodeGeneratorContext codeGeneratorContext, APIOperationStatus operationStatus) {

	}

	/**
	 * The container filter keeps a node that is not a container, a container that is optional, or
	 * any node whose parent is a list. So a mandatory container directly under another container
	 * is dropped, but the same container as a list element is kept. Filtering keeps the order from
	 * getEntries.
	 */
	@Override
	public void generate(CodeGeneratorContext codeGeneratorContext) {

		// Exclude
		// 1. CommonPublishedInformation nodes,
		// 2. PublishedInformation nodes,
		// 3. list nodes,
		// 4. mandatory containers, unless they are elements of a list
		final Collection<Entry> filteredEntries = getEntries(codeGeneratorContext).stream()
				.filter(t -> !t.getPath().contains("/CommonPublishedInformation"))
				.filter(t -> !t.getPath().contains("/PublishedInformation"))
				.filter(t -> !t.getDctxt().any.isLst())
				.filter(t -> !t.getDctxt().ctr.isCtr()
						|| (t.getDctxt().ctr.isCtr() && DCtxts.isOptional(t.getDctxt())) || t.getDctxt().getParent().any.isLst())
				.collect(Collectors.toList());

		writeCsv(codeGeneratorContext, filteredEntries);
	}

	private void writeCsv(final CodeGeneratorContext codeGeneratorContext, Collection<Entry> entries) {

		GeneratorWriter gw = null;
		try {
			// generate cannot throw the checked IOException, so it is rethrown unchecked.
			gw = codeGeneratorContext.getWriter("ConfigAnalysis.csv");
		} catch (IOException e) {
			throw new CodeGenerationFailedException(e);
		}

		// Table header
		String[] columns = new String[] { COLUMN_AUTOSAR_PATH, COLUMN_PARAMETER_VALUE, COLUMN_CONFIG_NODE_TYPE,
				COLUMN_IMPORTER_TYPE, COLUMN_IMPORTER_INSTANCE, COLUMN_SPLIT_TAG, COLUMN_MODULE_TYPE,
				COLUMN_PARAMETER_NAME };
		// The header always names all eight columns, even those switched off.
		gw.println(String.join(";", columns));

		// Flags are read once before the loop; a non-boolean parameter throws here, after the
		// header but before any row.
		final boolean isWriteAutosarPath = isEnabled(CONFIG_AUTOSAR_PATH);
		final boolean isWriteParameterValue = isEnabled(CONFIG_PARAMETER_VALUE);
		final boolean isWriteConfigNodeType = isEnabled(CONFIG_CONFIG_NODE_TYPE);
		final boolean isWriteImporterType = isEnabled(CONFIG_IMPORTER_TYPE);
		final boolean isWriteImporterInstance = isEnabled(CONFIG_IMPORTER_INSTANCE);
		final boolean isWriteSplitTag = isEnabled(CONFIG_SPLIT_TAG);
		final boolean isWriteModuleType = isEnabled(CONFIG_MODULE_TYPE);
		final boolean isWriteParameterName = isEnabled(CONFIG_PARAMETER_NAME);

		// Table contents
		for (Entry entry : entries) {
			// Element order must match the columns array above, or values land under the wrong
			// header.
			String[] columnContents = new String[] {
					isWriteAutosarPath ? entry.getPath() : OUTPUT_NO_VALUE,
					isWriteParameterValue ? entry.getConfigValue() : OUTPUT_NO_VALUE,
					isWriteConfigNodeType ? entry.getParameterType() : OUTPUT_NO_VALUE,
					isWriteImporterType ? entry.getImporterType() : OUTPUT_NO_VALUE,
					isWriteImporterInstance ? entry.getImporterName() : OUTPUT_NO_VALUE,
					isWriteSplitTag ? entry.getSplitTag() : OUTPUT_NO_VALUE,
					isWriteModuleType ? entry.getModuleType() : OUTPUT_NO_VALUE,
					isWriteParameterName ? entry.getConfigParameter() : OUTPUT_NO_VALUE 
					};
			gw.println(String.join(";", columnContents));
		}

		gw.close();
	}

	/**
	 * Unchecked wrapper carrying the underlying cause out of generate.
	 */
	private class CodeGenerationFailedException extends RuntimeException {
		private static final long serialVersionUID = 9028310342160658722L;

		public CodeGenerationFailedException(Throwable e) {
			super(e);
		}
	}

	/**
	 * Reads a switch such as as:modconf('ConfigAnalysis')/Columns/AutosarPath. Returns its value
	 * only for a single boolean node and throws for a list or a non-boolean.
	 */
	private boolean isEnabled(String parameterName) {

		String xpath = String.format("%s/Columns/%s", XPATH_MODULE_BASE, parameterName);
		DCtxt configDCtxt = XPath.dctxt(xpath);

		if (!configDCtxt.var.isLst() && configDCtxt.var.isBool()) {
			return configDCtxt.var.getBool();
		}

		throw new RuntimeException(String.format("Parameter '%s' is not boolean", configDCtxt.getPath()));
	}

	/**
	 * Needs the "project" context variable and fails fast when it is missing. Entries are grouped
	 * by module in the order Modules.getModuleTypes returns, and sorted within each module by
	 * plain String.compareTo on the path.
	 */
	private Collection<Entry> getEntries(CodeGeneratorContext context) {
		Objects.requireNonNull(context, "CodeGeneratorContext parameter is null");

		final ArrayList<Entry> entries = new ArrayList<>();
		final String projectName = context.getVariable("project", String.class, null);
		Objects.requireNonNull(projectName, "Failed to obtain project name from CodeGeneratorContext");

		final Project project = new Project(projectName);
		final Collection<String> moduleTypes = Modules.getModuleTypes(project);
		for (String moduleType : moduleTypes) {
			// select all DCtxts existing in this module
			String xpath = String.format("as:modconf('%s')/descendant::*[node:exists(.)]", moduleType);
			// node:exists(.) restricts the selection to nodes present in the configuration.
			Collection<DCtxt> dctxtsOfModuleType = XPath.dctxts(context.getDCtxtVariable(), xpath);
			Collection<Entry> entriesOfModuleType = dctxtsOfModuleType.stream().map(t -> new Entry(moduleType, t))
					.sorted((e1, e2) -> e1.getPath().compareTo(e2.getPath())).collect(Collectors.toList());
			entries.addAll(entriesOfModuleType);
		}

		return entries;
	}
}
